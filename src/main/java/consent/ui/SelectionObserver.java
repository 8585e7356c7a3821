package consent.ui;

import app.consent.ui2.VendorsViewModel;

public final class SelectionObserver implements s.t.f0 {
    public final VendorsBottomSheet dialog;

    @Override
    public final void a(Object t) {
        VendorsBottomSheet vendorsBottomSheet = dialog;
        Integer selection = (Integer) t;
        VendorsViewModel viewModel = vendorsBottomSheet.viewModel;
        // Ignored during a bulk update, with no selected vendor, for a vendor without consent data
        // processing, or for a null value; otherwise stores the status and refreshes that vendor's
        // row and the all-vendors switch.
        if (!viewModel.bulkUpdateInProgress) {
            Vendor vendor = viewModel.selectedVendor.d();
            if (vendor != null) {
                if (vendorsBottomSheet.viewModel.hasConsentDataProcessing(vendor) && selection != null) {
                    int status = selection;
                    vendorsBottomSheet.viewModel.updateConsent(vendor, status);
                    VendorsAdapter vendorsAdapter = vendorsBottomSheet.vendorsAdapter;
                    vendorsAdapter.notifyItemChanged(vendorsAdapter.model.vendors.indexOf(vendor));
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
