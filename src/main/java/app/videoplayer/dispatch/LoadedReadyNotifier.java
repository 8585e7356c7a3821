/*
 * Runnable that calls onLoaded and then onReady on each listener in b. Each listener receives both
 * events back to back before the next listener is notified.
 */
package app.videoplayer.dispatch;

import com.verizon.ads.VideoPlayer;
import com.verizon.ads.videoplayer.VerizonVideoPlayerView;

public final class LoadedReadyNotifier implements Runnable {
    public final VerizonVideoPlayerView playerView;

    public LoadedReadyNotifier(VerizonVideoPlayerView playerView) {
        this.playerView = playerView;
    }

    @Override
    public final void run() {
        VerizonVideoPlayerView playerView = this.playerView;
        for (VideoPlayer.VideoPlayerListener listener : playerView.b) {
            listener.onLoaded(playerView);
            listener.onReady(playerView);
        }
    }
}
