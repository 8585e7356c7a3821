/*
 * Advances the tristate switch held by a vendors bottom sheet by one step on each click. It then
 * pushes the new state into the view model and redraws the vendor list.
 */
package consent.ui;

import android.view.View;

public final class StateToggleClickListener implements View.OnClickListener {
        public final VendorsBottomSheet toggleHolder;

    public StateToggleClickListener(VendorsBottomSheet toggleHolder) {
        this.toggleHolder = toggleHolder;
    }

    @Override
        public void onClick(View v) {
            VendorsBottomSheet owner = toggleHolder;
            // A zero duration makes the state jump instant; the last line restores 150 so later
            // changes animate again.
            owner.allVendorsSwitch.setAnimationDuration(0);
            // Cycle the tristate switch: 0 -> 1 -> 2 -> 0
            if (owner.allVendorsSwitch.getState() == 0) {
                owner.allVendorsSwitch.setState(1);
            } else if (owner.allVendorsSwitch.getState() == 1) {
                owner.allVendorsSwitch.setState(2);
            } else if (owner.allVendorsSwitch.getState() == 2) {
                owner.allVendorsSwitch.setState(0);
            }
            // Order matters here: vendor states are reset before the adapter redraws, and the bulk
            // update runs last with the same state. For example, a switch at 2 becomes 0, and both
            // view model calls receive 0. A state outside 0 to 2 is left unchanged but still goes
            // through these calls.
            owner.viewModel.resetVendorStates(owner.allVendorsSwitch.getState());
            owner.vendorsAdapter.notifyDataSetChanged();
            owner.viewModel.updateAllVendors(owner.allVendorsSwitch.getState());
            owner.allVendorsSwitch.setAnimationDuration(150);
        }
    }
