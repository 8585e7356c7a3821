/*
 * Click listener that closes its VendorDetailFragment through dismiss(); which view was clicked
 * does not matter.
 */
package consent.ui;

import android.view.View;

public final class DismissClickListener2
implements View.OnClickListener {
    public final VendorDetailFragment owner;

    public DismissClickListener2(VendorDetailFragment vendorDetailFragment) {
        this.owner = vendorDetailFragment;
    }

    @Override
    public final void onClick(View view) {
        VendorDetailFragment vendorDetailFragment = this.owner;
        int n = VendorDetailFragment.NO_FLAGS;
        vendorDetailFragment.dismiss();
    }
}
