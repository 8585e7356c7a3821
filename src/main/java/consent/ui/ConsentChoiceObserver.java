/*
 * Takes each new Integer value as the leg-int consent for the view model's selected vendor, then
 * redraws that vendor's row and refreshes the all-vendors switch. It does nothing while the view
 * model is updating state, or when there is no vendor, the vendor has no leg-int data processing,
 * or the value is null.
 */
package consent.ui;

import app.consent.ui2.VendorsViewModel;
import androidx.lifecycle.Observer;

public final class ConsentChoiceObserver implements Observer {
  public final VendorsBottomSheet owner;

  @Override
  public final void onChanged(Object o) {
    VendorsBottomSheet v = owner;
    Integer integer = (Integer) o;
    VendorsViewModel viewModel = v.viewModel;
    if(viewModel.updatingState) {
      return;
    }
    Vendor vendor = (Vendor) viewModel.selectedVendor.getValue();
    if(vendor != null && v.viewModel.hasLegIntDataProcessing(vendor) && integer != null) {
      int consent = integer;
      v.viewModel.updateLegInt(vendor, consent);
      int idx = v.vendorsAdapter.viewModel.vendors.indexOf(vendor);
      v.vendorsAdapter.notifyItemChanged(idx);
      v.updateAllVendorsSwitch();
    }

  }

  public ConsentChoiceObserver(VendorsBottomSheet owner) {
    super();
    this.owner = owner;
  }
}
