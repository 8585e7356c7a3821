/*
 * Runnable that reports a final progress value and then completion. For each listener in b it
 * calls onProgress with the stored int, then onComplete, so each listener sees the last position
 * before the completion event.
 */
package app.videoplayer.dispatch;

import com.verizon.ads.VideoPlayer;
import com.verizon.ads.videoplayer.VerizonVideoPlayerView;

public final class ProgressCompleteNotifier implements Runnable {
    public final VerizonVideoPlayerView playerView;
    public final int progress;

    public ProgressCompleteNotifier(VerizonVideoPlayerView playerView, int progress) {
        this.playerView = playerView;
        this.progress = progress;
    }

    @Override
    public final void run() {
        VerizonVideoPlayerView playerView = this.playerView;
        int progress = this.progress;
        for (VideoPlayer.VideoPlayerListener listener : playerView.b) {
            listener.onProgress(playerView, progress);
            listener.onComplete(playerView);
        }
    }
}
