/*
 * Reacts to a new selection value on behalf of the vendors bottom sheet. When the view model isn't
 * updating state and the selected vendor has consent data processing, it stores the value as that
 * vendor's consent, redraws the vendor's row and refreshes the all-vendors switch.
 */
package consent.ui;

import app.consent.ui2.VendorsViewModel;

public final class SelectionObserver implements androidx.lifecycle.Observer {
    public final VendorsBottomSheet dialog;

    @Override
    public final void onChanged(Object t) {
        VendorsBottomSheet vendorsBottomSheet = dialog;
        // A non-Integer value throws ClassCastException; a null value changes nothing.
        Integer selection = (Integer) t;
        VendorsViewModel viewModel = vendorsBottomSheet.viewModel;
        if (!viewModel.updatingState) {
            Vendor vendor = viewModel.selectedVendor.getValue();
            if (vendor != null) {
                if (vendorsBottomSheet.viewModel.hasConsentDataProcessing(vendor) && selection != null) {
                    int status = selection;
                    vendorsBottomSheet.viewModel.updateConsent(vendor, status);
                    VendorsAdapter vendorsAdapter = vendorsBottomSheet.vendorsAdapter;
                    vendorsAdapter.notifyItemChanged(vendorsAdapter.viewModel.vendors.indexOf(vendor));
                    vendorsBottomSheet.updateAllVendorsSwitch();
                }
            }
        }
    }

    public SelectionObserver(VendorsBottomSheet dialog) {
        super();
        this.dialog = dialog;
    }
}
