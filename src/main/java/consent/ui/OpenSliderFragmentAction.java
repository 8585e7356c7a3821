package consent.ui;

import androidx.fragment.app.Fragment;

import app.consent.ui2.VendorActionListener;
import kotlin.jvm.internal.Intrinsics;

/**
 * Opens the IAB transparency screen in the slider container on behalf of the vendor detail
 * adapter.
 */
public final class OpenSliderFragmentAction extends k.u.c.j implements k.u.b.a {
    public final TvVendorDetailAdapter owner;

    public OpenSliderFragmentAction(TvVendorDetailAdapter owner) {
        super(0);
        this.owner = owner;
    }

    public Object invoke() {
        VendorActionListener vendorActionListener = this.owner.focusHelper;
        // Does nothing when there is no focus helper or no attached activity.
        if (vendorActionListener != null) {
            // Any other VendorActionListener implementation makes this cast throw
            // ClassCastException.
            VendorDetailFragment2.ActionListener actionListener = (VendorDetailFragment2.ActionListener) vendorActionListener;
            Fragment fragment = actionListener.fragment;
            int defaultFlag = VendorDetailFragment2.DEFAULT_FLAG;
            s.q.d.c it = fragment.getActivity();
            if (it != null) {
                IabTransparencyFragment existingFragment = new IabTransparencyFragment();
                Intrinsics.e(it, "it");
                s.q.d.p supportFragmentManager = it.getSupportFragmentManager();
                s.q.d.a transaction = new s.q.d.a(supportFragmentManager);
                transaction.i(AnimationRes.enter_from_right, AnimationRes.fade_out, AnimationRes.fade_in, AnimationRes.exit_to_right_alpha);
                transaction.g(ResourceIds.slider_fragment_container, existingFragment, "io.didomi.dialog.QR_CODE");
                transaction.d("io.didomi.dialog.QR_CODE");
                transaction.k();
            }
        }
        return k.o.a;
    }
}
