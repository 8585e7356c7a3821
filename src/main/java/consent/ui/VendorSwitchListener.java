/*
 * Passes each switch change to the optional listener's onAllToggled, then stores the checked value
 * on the bulk item, so the item updates even with no listener.
 */
package consent.ui;

import app.consent.model.BulkItem;
import app.consent.ui.ChangeListener;
import io.didomi.sdk.switchlibrary.RMSwitch;

public final class VendorSwitchListener implements RMSwitch.a {
    public final ChangeListener callback;
    public final BulkItem state;

    public VendorSwitchListener(ChangeListener callback, BulkItem state) {
        this.callback = callback;
        this.state = state;
    }

    @Override
    public final void a(RMSwitch switchView, boolean checked) {
        ChangeListener listener = this.callback;
        if (listener != null) listener.onAllToggled(checked);
        this.state.isChecked = checked;
    }
}
