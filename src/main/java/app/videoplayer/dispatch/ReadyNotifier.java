/*
 * Runnable that, when run, calls onReady with the player view on each listener in the view's b
 * collection; an empty collection notifies nobody.
 */
package app.videoplayer.dispatch;

import com.verizon.ads.VideoPlayer;
import com.verizon.ads.videoplayer.VerizonVideoPlayerView;

public final class ReadyNotifier implements Runnable {
    public final VerizonVideoPlayerView playerView;

    public ReadyNotifier(VerizonVideoPlayerView playerView) {
        this.playerView = playerView;
    }

    @Override
    public final void run() {
        VerizonVideoPlayerView playerView = this.playerView;
        for (VideoPlayer.VideoPlayerListener listener : playerView.b) {
            listener.onReady(playerView);
        }
    }
}
