/*
 * Observes a vendor's tristate switch. On each state change it takes the listener as a
 * VendorsBottomSheet and writes the new state for its vendor into that sheet's view model. It then
 * redraws the vendor's row and the all-vendors switch, and calls notifyVendorChanged on the view
 * model this observer holds itself. With a null listener the change is ignored.
 */
package consent.ui;

import io.didomi.sdk.switchlibrary.RMTristateSwitch;
import app.consent.ui2.VendorsViewModel;

public final class PurposeSwitchListener implements RMTristateSwitch.RMTristateSwitchObserver {
    public final VendorsAdapter.Listener listener;
    public final Vendor vendor;
    public final VendorsViewModel viewModel;

    public PurposeSwitchListener(VendorsAdapter.Listener listener, Vendor vendor, VendorsViewModel vendorsViewModel) {
        this.listener = listener;
        this.vendor = vendor;
        this.viewModel = vendorsViewModel;
    }

    @Override
    public final void onCheckStateChange(RMTristateSwitch view, int state) {
        VendorsAdapter.Listener listener = this.listener;
        Vendor vendor = this.vendor;
        VendorsViewModel viewModel = this.viewModel;
        if (listener != null) {
            // The cast throws ClassCastException unless the listener object is a
            // VendorsBottomSheet.
            VendorsBottomSheet fragment = (VendorsBottomSheet) listener;
            fragment.viewModel.updateVendorState(vendor, state);
            // Only one row is refreshed: its index comes from indexOf on the adapter's vendors
            // list, so the list's equality check decides which entry matches this vendor.
            fragment.vendorsAdapter.notifyItemChanged(fragment.vendorsAdapter.viewModel.vendors.indexOf(vendor));
            fragment.updateAllVendorsSwitch();
            viewModel.notifyVendorChanged();
        }
    }
}
