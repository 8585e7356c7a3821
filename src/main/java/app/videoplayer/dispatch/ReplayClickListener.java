/*
 * Click handler that calls replay() on the stored player view, whatever View was clicked.
 */
package app.videoplayer.dispatch;

import android.view.View;

import com.verizon.ads.videoplayer.VerizonVideoPlayerView;

public final class ReplayClickListener implements View.OnClickListener {
    public final VerizonVideoPlayerView playerView;

    public ReplayClickListener(VerizonVideoPlayerView playerView) {
        this.playerView = playerView;
    }

    @Override
    public final void onClick(View v) {
        this.playerView.replay();
    }
}
