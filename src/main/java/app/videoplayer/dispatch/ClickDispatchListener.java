/*
 * Click handler that wraps the stored player view in a ClickNotifier and hands it to the view's b
 * method, instead of calling the listeners itself.
 */
package app.videoplayer.dispatch;

import android.view.View;

import com.verizon.ads.videoplayer.VerizonVideoPlayerView;

public final class ClickDispatchListener implements View.OnClickListener {
    public final VerizonVideoPlayerView playerView;

    public ClickDispatchListener(VerizonVideoPlayerView playerView) {
        this.playerView = playerView;
    }

    @Override
    public final void onClick(View v) {
        VerizonVideoPlayerView playerView = this.playerView;
        playerView.b(new ClickNotifier(playerView));
    }
}
