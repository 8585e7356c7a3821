/*
 * Records a tristate switch's new state for one row and, when a callback was supplied, applies it
 * to the purpose through the view model of the purposes dialog that the SDK holds as its
 * preferences fragment. It then refreshes that row and the dialog's buttons.
 */
package consent.ui;

import android.util.SparseArray;

import app.consent.ui.ConsentCallback;
import app.consent.ui.PreferencesViewModel;
import io.didomi.sdk.switchlibrary.RMTristateSwitch;

public final class TristateSwitchListener implements RMTristateSwitch.RMTristateSwitchObserver {

    public final SparseArray states;
    public final int position;
    public final ConsentCallback parentCallbacks;

    public final PreferencesViewModel viewModel;
    public final Purpose purpose;

    public TristateSwitchListener(SparseArray states, int position, ConsentCallback callback, PreferencesViewModel viewModel, Purpose purpose) {
        this.states = states;
        this.position = position;
        this.parentCallbacks = callback;
        this.viewModel = viewModel;
        this.purpose = purpose;

    }

    @Override
    public final void onCheckStateChange(RMTristateSwitch switchView, int state) {
        SparseArray sparseArray = this.states;
        int index = this.position;
        ConsentCallback accessor = this.parentCallbacks;
        PreferencesViewModel viewModel2 = this.viewModel;
        Purpose purpose = this.purpose;
        // The state is stored for the position even when no callback is set.
        sparseArray.put(index, state);
        // The callback is never called; it only decides whether the purpose update runs.
        if (accessor != null) {
            viewModel2.selectedItem.setValue(purpose);
            // The row belongs to the purposes dialog the SDK holds as its preferences fragment.
            PurposesDialogFragment2 ctx = (PurposesDialogFragment2) ConsentSdk.getInstance().preferencesFragment;
            // The selection goes to this row's view model, while the state change goes to the
            // dialog's view model, which may be a different instance.
            PreferencesViewModel viewModel3 = ctx.viewModel;
            // 0 revokes and 2 grants; the middle value 1 removes a consentable purpose from both
            // the enabled and disabled lists and re-enables legitimate interest where the purpose
            // has it.
            if (state == 0) {
                viewModel3.revokePurpose(purpose);
            } else if (state == 1) {
                if (viewModel3.isConsentablePurpose(purpose)) {
                    viewModel3.enabledPurposes.remove(purpose);
                    viewModel3.disabledPurposes.remove(purpose);
                }
                if (viewModel3.hasLegitimateInterest(purpose)) {
                    viewModel3.enableLegIntPurpose(purpose);
                }
            } else if (state == 2) {
                viewModel3.grantPurpose(purpose);
            }

            viewModel3.notifyPurposeChanged();

            PurposesAdapter adapter = ctx.adapter;
            // indexOf finds the row through Purpose.equals, which compares ids, and the purpose
            // goes along as the change payload.
            adapter.notifyItemChanged(adapter.items.indexOf(purpose), purpose);
            ctx.updateButtons();
        }
    }
}
