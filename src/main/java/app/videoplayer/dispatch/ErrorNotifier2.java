/*
 * Runnable that, when executed, loops over the player view's b collection and calls onError on
 * each listener, passing the view as the source of the error.
 */
package app.videoplayer.dispatch;

import com.verizon.ads.VideoPlayer;
import com.verizon.ads.videoplayer.VerizonVideoPlayerView;

public final class ErrorNotifier2 implements Runnable {
    public final VerizonVideoPlayerView playerView;

    public ErrorNotifier2(VerizonVideoPlayerView playerView) {
        this.playerView = playerView;
    }

    @Override
    public final void run() {
        VerizonVideoPlayerView playerView = this.playerView;
        for (VideoPlayer.VideoPlayerListener listener : playerView.b) {
            listener.onError(playerView);
        }
    }
}
