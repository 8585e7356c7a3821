/*
 * Click handler that notifies the listeners at once. Unlike ClickDispatchListener, it does not go
 * through the view's b method; it loops over the b collection and calls onClick on each listener.
 */
package app.videoplayer.dispatch;

import android.view.View;

import com.verizon.ads.VideoPlayer;
import com.verizon.ads.videoplayer.VerizonVideoPlayerView;

public final class ViewClickNotifier implements View.OnClickListener {
    public final VerizonVideoPlayerView playerView;

    public ViewClickNotifier(VerizonVideoPlayerView playerView) {
        this.playerView = playerView;
    }

    @Override
    public final void onClick(View v) {
        VerizonVideoPlayerView playerView = this.playerView;
        for (VideoPlayer.VideoPlayerListener listener : playerView.b) {
            listener.onClick(playerView);
        }
    }
}
