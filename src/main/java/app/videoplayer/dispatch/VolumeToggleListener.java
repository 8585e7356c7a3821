/*
 * Checked-state listener that turns a toggle into a volume switch on the stored player view.
 * Checked sets 1.0f and unchecked sets 0.0f, with no levels in between.
 */
package app.videoplayer.dispatch;

import android.widget.CompoundButton;

import com.verizon.ads.videoplayer.VerizonVideoPlayerView;

public final class VolumeToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final VerizonVideoPlayerView playerView;

    public VolumeToggleListener(VerizonVideoPlayerView playerView) {
        this.playerView = playerView;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        this.playerView.setVolume(isChecked ? 1.0f : 0.0f);
    }
}
