/*
 * Runnable that delivers one progress value to every listener in the player view's b collection
 * through onProgress, with no completion event.
 */
package app.videoplayer.dispatch;

import com.verizon.ads.VideoPlayer;
import com.verizon.ads.videoplayer.VerizonVideoPlayerView;

public final class ProgressUpdateNotifier implements Runnable {
    public final VerizonVideoPlayerView playerView;
    public final int progress;

    public ProgressUpdateNotifier(VerizonVideoPlayerView playerView, int progress) {
        this.playerView = playerView;
        this.progress = progress;
    }

    @Override
    public final void run() {
        VerizonVideoPlayerView playerView = this.playerView;
        // The int is fixed when the runnable is built, so a later progress change does not alter
        // what this run reports.
        int progress = this.progress;
        int handlerValue = VerizonVideoPlayerView.ProgressHandler.d;
        for (VideoPlayer.VideoPlayerListener listener : playerView.b) {
            listener.onProgress(playerView, progress);
        }
    }
}
