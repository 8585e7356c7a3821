/*
 * Action without arguments for TvVendorDetailAdapter that opens an IabTransparencyFragment,
 * following the same steps as OpenQrCodeAction. It only acts when focusHelper is set and its
 * fragment has an activity. It then replaces the slider container's content with animations and
 * adds the change to the back stack. It returns Unit in every case.
 */
package consent.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import app.consent.ui2.VendorActionListener;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class OpenSliderFragmentAction extends Lambda implements Function0 {
    public final TvVendorDetailAdapter owner;

    public OpenSliderFragmentAction(TvVendorDetailAdapter owner) {
        super(0);
        this.owner = owner;
    }

    public Object invoke() {
        VendorActionListener vendorActionListener = this.owner.focusHelper;
        if (vendorActionListener != null) {
            // focusHelper must be a VendorDetailFragment2.Host; any other listener makes this cast
            // throw ClassCastException.
            VendorDetailFragment2.Host actionListener = (VendorDetailFragment2.Host) vendorActionListener;
            Fragment fragment = actionListener.getFragment();
            FragmentActivity it = fragment.getActivity();
            if (it != null) {
                IabTransparencyFragment existingFragment = new IabTransparencyFragment();
                // In the detail's own manager, whose container is the list's slider.
                FragmentTransaction transaction = fragment.getParentFragmentManager().beginTransaction();
                transaction.setCustomAnimations(AnimationRes.enter_from_right, AnimationRes.fade_out, AnimationRes.fade_in, AnimationRes.exit_to_right_alpha);
                // replace removes whatever fragment is in the slider container before adding the
                // new one, and the back-stack entry lets back undo it.
                transaction.replace(ResourceIds.slider_fragment_container, existingFragment, "io.didomi.dialog.QR_CODE");
                transaction.addToBackStack("io.didomi.dialog.QR_CODE");
                transaction.commit();
            }
        }
        return Unit.INSTANCE;
    }
}
