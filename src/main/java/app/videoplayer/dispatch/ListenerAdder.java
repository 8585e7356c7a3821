/*
 * Runnable that captures a player view and one listener at construction, then adds that listener
 * to the view's b collection only when run() executes, not when it is built.
 */
package app.videoplayer.dispatch;

import com.verizon.ads.VideoPlayer;
import com.verizon.ads.videoplayer.VerizonVideoPlayerView;

public final class ListenerAdder implements Runnable {
    public final VerizonVideoPlayerView playerView;
    public final VideoPlayer.VideoPlayerListener listener;

    public ListenerAdder(VerizonVideoPlayerView playerView, VideoPlayer.VideoPlayerListener videoPlayerListener) {
        this.playerView = playerView;
        this.listener = videoPlayerListener;
    }

    @Override
    public final void run() {
        this.playerView.b.add(this.listener);
    }
}
