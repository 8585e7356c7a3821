package consent.ui;

import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.consent.ui2.VendorsViewModel;

/**
 * Click handler for a vendor row. It makes the vendor the view model's selected vendor, sets
 * saveRequested to whether the vendor allows legitimate interest, and refreshes that vendor's
 * state. When a listener is present it also adds a new VendorDetailFragment to the bottom sheet's
 * child fragment manager under a fixed tag. The view model is updated even when the listener is
 * null, so selection state changes without any fragment being shown.
 */
public final class VendorDetailClickListener implements View.OnClickListener {
    public final VendorsViewModel viewModel;
    public final Vendor vendor;
    public final VendorsAdapter.Listener listener;

    public VendorDetailClickListener(VendorsViewModel vendorsViewModel, Vendor vendor, VendorsAdapter.Listener listener) {
        this.viewModel = vendorsViewModel;
        this.vendor = vendor;
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        VendorsViewModel viewModel = this.viewModel;
        Vendor vendor = this.vendor;
        VendorsAdapter.Listener listener = this.listener;
        viewModel.selectedVendor.setValue(vendor);
        viewModel.saveRequested.setValue(vendor.isLegIntAllowed());
        viewModel.refreshVendorState(vendor);
        if (listener != null) {
            // The cast throws ClassCastException unless the listener is a VendorsBottomSheet;
            // using its child manager ties the detail fragment to that sheet's lifecycle.
            FragmentManager manager = ((VendorsBottomSheet) listener).getChildFragmentManager();
            VendorDetailFragment newInstance = new VendorDetailFragment();
            newInstance.fragmentManager = manager;
            FragmentTransaction transaction = manager.beginTransaction();
            // add with only a tag and no container id attaches the fragment without placing its
            // view in a layout container. The tag lets the fragment be found later with
            // findFragmentByTag.
            transaction.add(newInstance, "io.didomi.dialog.VENDOR_DETAIL");
            // commit runs the transaction asynchronously on the main thread, and throws
            // IllegalStateException if the host has already saved its state.
            transaction.commit();
        }
    }
}
