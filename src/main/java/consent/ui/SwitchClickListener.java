/*
 * Forwards a click on whatever view holds this listener to the wrapped RMSwitch via callOnClick,
 * so the switch's own click handling runs.
 */
package consent.ui;

import android.view.View;

import io.didomi.sdk.switchlibrary.RMSwitch;

public final class SwitchClickListener implements View.OnClickListener {
    public final RMSwitch switchView;

    public SwitchClickListener(RMSwitch rMSwitch) {
        this.switchView = rMSwitch;
    }

    @Override
    public final void onClick(View view) {
        this.switchView.callOnClick();
    }
}
