/*
 * Click handler that starts playback by calling play() on the stored player view; it ignores which
 * View was clicked.
 */
package app.videoplayer.dispatch;

import android.view.View;

import com.verizon.ads.videoplayer.VerizonVideoPlayerView;

public final class PlayClickListener implements View.OnClickListener {
    public final VerizonVideoPlayerView playerView;

    public PlayClickListener(VerizonVideoPlayerView playerView) {
        this.playerView = playerView;
    }

    @Override
    public final void onClick(View v) {
        this.playerView.play();
    }
}
