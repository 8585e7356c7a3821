/*
 * Passes each switch change to the optional listener's onAllToggled and then stores the checked
 * value on the bulk item.
 */
package consent.ui;

import app.consent.model.BulkItem;
import app.consent.ui.ChangeListener;
import io.didomi.sdk.switchlibrary.RMSwitch;

public final class PurposeSwitchListener4 implements RMSwitch.a {
    public final ChangeListener callback;
    public final BulkItem purposeState;

    public PurposeSwitchListener4(ChangeListener callback, BulkItem purposeState) {
        this.callback = callback;
        this.purposeState = purposeState;
    }

    @Override
    public final void a(RMSwitch switchView, boolean checked) {
        ChangeListener callback2 = this.callback;
        if (callback2 != null) {
            callback2.onAllToggled(checked);
        }

        // Stored after the callback, so the item still holds the previous value while onAllToggled
        // runs, and it is updated even when there is no listener.
        this.purposeState.isChecked = checked;
    }
}
