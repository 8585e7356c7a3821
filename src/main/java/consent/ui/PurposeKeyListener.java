package consent.ui;

import android.view.KeyEvent;
import android.view.View;

import app.consent.ui.ChangeListener;
import app.ui.purposes.viewholder.PurposeDetailHolder;
import app.consent.ui2.PurposesViewModel2;
import app.consent.ui2.VendorsViewModel;

/**
 * Key handling for a TV vendor row. A right-key release opens the row only if the row is already
 * marked focused.
 */
public final class PurposeKeyListener implements View.OnKeyListener {
    public final ChangeListener callback;
    public final FocusableRootView2 rowHolder;
    public final PurposesViewModel2 model;
    public final Vendor purpose;

    public PurposeKeyListener(FocusableRootView2 rowHolder, ChangeListener callback, PurposesViewModel2 model, Vendor purpose) {
        this.rowHolder = rowHolder;
        this.callback = callback;
        this.model = model;
        this.purpose = purpose;
    }

    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        // Key codes 19 to 22 are the D-pad up, down, left and right keys
        if (keyCode == 19) {
            // 1 is KeyEvent.ACTION_UP, so the flag is set on key release only.
            if (event.getAction() == 1) {
                this.rowHolder.focused = true;
            }
        }
        if (keyCode == 20) {
            if (event.getAction() == 1) {
                this.rowHolder.focused = true;
            }
        }
        // Left dismisses on down and up alike and never consumes the event.
        if (keyCode == 21) {
            ChangeListener changeListener = this.callback;
            if (changeListener != null) {
                changeListener.onDismiss();
            }
        }
        if (keyCode == 22) {
            if (event.getAction() == 1) {
                PurposeDetailHolder detailHolder = this.rowHolder;
                // A row marked by an up/down release or an earlier right release opens now.
                // Otherwise this release only marks it.
                if (detailHolder.focused) {
                    VendorsViewModel vendorsViewModel = this.model;
                    Vendor group = this.purpose;
                    // The selected vendor and the leg-int flag are set before its states are posted and
                    // the callback run.
                    vendorsViewModel.selectedVendor.setValue(group);
                    vendorsViewModel.saveRequested.setValue(group.isLegIntAllowed());
                    this.model.refreshVendorState(this.purpose);
                    ChangeListener changeListener = this.callback;
                    if (changeListener != null) {
                        changeListener.onItemSelected(this.purpose);
                    }
                    // This is the only path that consumes the key.
                    return true;
                }
                detailHolder.focused = true;
            }
        }
        return false;
    }
}
