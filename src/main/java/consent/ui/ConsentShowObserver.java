/*
 * Reacts to a Boolean delivered through a(Object). When it is true, the fragment's
 * deviceStorageObserver (if both it and detailViewModel are set) is passed to
 * detailViewModel.saveRequested.j and the field is cleared, so a later true value skips that step.
 * The fragment then shows device storage disclosures for the view and consent item captured when
 * this observer was built.
 */
package consent.ui;

import android.view.View;

import java.util.Objects;

public final class ConsentShowObserver implements s.t.f0 {
    public final VendorDetailFragment owner;
    public final View view;
    public final ConsentItem consentItem;

    public ConsentShowObserver(VendorDetailFragment vendorDetailFragment, View view, ConsentItem consentItem) {
        this.owner = vendorDetailFragment;
        this.view = view;
        this.consentItem = consentItem;
    }

    @Override
    public final void a(Object object) {
        VendorDetailFragment vendorDetailFragment = this.owner;
        View view = this.view;
        ConsentItem consentItem = this.consentItem;
        Boolean bool = (Boolean) object;
        int n = VendorDetailFragment.NO_FLAGS;
        Objects.requireNonNull(vendorDetailFragment);
        // Null and false are both ignored.
        if (bool != null && bool.booleanValue()) {
            if (vendorDetailFragment.detailViewModel != null && vendorDetailFragment.deviceStorageObserver != null) {
                vendorDetailFragment.detailViewModel.saveRequested.j(vendorDetailFragment.deviceStorageObserver);
                vendorDetailFragment.deviceStorageObserver = null;
            }
            vendorDetailFragment.showDeviceStorageDisclosures(view, consentItem);
        }
    }
}
