/*
 * Runnable that, when run, calls onClick with the player view on each listener in the view's b
 * collection, in iteration order; an empty collection notifies nobody.
 */
package app.videoplayer.dispatch;

import com.verizon.ads.VideoPlayer;
import com.verizon.ads.videoplayer.VerizonVideoPlayerView;

public final class ClickNotifier implements Runnable {
    public final VerizonVideoPlayerView playerView;

    public ClickNotifier(VerizonVideoPlayerView playerView) {
        this.playerView = playerView;
    }

    @Override
    public final void run() {
        VerizonVideoPlayerView playerView = this.playerView;
        for (VideoPlayer.VideoPlayerListener listener : playerView.b) {
            listener.onClick(playerView);
        }
    }
}
