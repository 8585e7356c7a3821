/*
 * Runnable that reports a volume level, captured as a float at construction, to every listener in
 * the player view's b collection by calling onVolumeChanged with the view and that level.
 */
package app.videoplayer.dispatch;

import com.verizon.ads.VideoPlayer;
import com.verizon.ads.videoplayer.VerizonVideoPlayerView;

public final class VolumeChangedNotifier implements Runnable {
    public final VerizonVideoPlayerView playerView;
    public final float volume;

    public VolumeChangedNotifier(VerizonVideoPlayerView playerView, float volume) {
        this.playerView = playerView;
        this.volume = volume;
    }

    @Override
    public final void run() {
        VerizonVideoPlayerView playerView = this.playerView;
        // Reading the stored float once means every listener in this run gets the same value.
        float volume = this.volume;
        for (VideoPlayer.VideoPlayerListener listener : playerView.b) {
            listener.onVolumeChanged(playerView, volume);
        }
    }
}
