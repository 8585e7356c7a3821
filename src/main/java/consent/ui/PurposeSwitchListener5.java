/*
 * Switch observer for a ConsentItem: with a ChangeListener set, it reports the new checked state
 * and then calls notifyVendorChanged on the model. With no listener, neither happens, so the model
 * is not notified either.
 */
package consent.ui;

import app.consent.ui.ChangeListener;
import app.consent.ui2.PurposesViewModel2;
import io.didomi.sdk.switchlibrary.RMSwitch;

public final class PurposeSwitchListener5 implements RMSwitch.a {
    public final ChangeListener callback;
    public final PurposesViewModel2 model;
    public final ConsentItem purpose;

    public PurposeSwitchListener5(ChangeListener callback, ConsentItem purpose, PurposesViewModel2 model) {
        this.callback = callback;
        this.purpose = purpose;
        this.model = model;
    }

    public final void a(RMSwitch rMSwitch, boolean isChecked) {
        ChangeListener changeListener = this.callback;
        if (changeListener != null) {
            changeListener.onItemToggled(this.purpose, isChecked);
            this.model.notifyVendorChanged();
        }
    }
}
