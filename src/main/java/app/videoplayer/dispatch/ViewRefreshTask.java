/*
 * Runnable that calls f() on the stored player view each time it is executed; the class holds no
 * state beyond that view.
 */
package app.videoplayer.dispatch;

import com.verizon.ads.Logger;
import com.verizon.ads.videoplayer.VerizonVideoPlayerView;

public final class ViewRefreshTask implements Runnable {
    public final VerizonVideoPlayerView playerView;

    public ViewRefreshTask(VerizonVideoPlayerView playerView) {
        this.playerView = playerView;
    }

    @Override
    public final void run() {
        Logger logger = VerizonVideoPlayerView.v;
        this.playerView.f();
    }
}
