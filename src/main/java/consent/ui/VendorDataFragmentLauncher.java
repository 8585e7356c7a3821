package consent.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.consent.ui2.AdditionalDataFragment;
import app.consent.ui2.VendorActionListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Responsible for launching the additional data fragment.
 */
public final class VendorDataFragmentLauncher extends Lambda implements Function0 {
    /**
     * Adapter whose focusHelper is read at invoke time, not at construction.
     */
    public final TvVendorDetailAdapter owner;

    public VendorDataFragmentLauncher(TvVendorDetailAdapter tvVendorDetailAdapter) {
       super(0);
       owner = tvVendorDetailAdapter;
    }

    @Override
    public Object invoke() {
       VendorActionListener host = owner.focusHelper;
       if (host != null) {
          Fragment fragment = ((VendorDetailFragment2.Host) host).getFragment();
          int noFlags = VendorDetailFragment2.NO_FLAGS;
          FragmentActivity activity = fragment.getActivity();
          if (activity != null) {
             AdditionalDataFragment additionalDataFragment = new AdditionalDataFragment();
             // Replaces the slider container and adds the change to the back stack under this
             // name, so Back pops the screen and plays the reverse animations.
             // In the detail's own manager, whose container is the list's slider.
             fragment.getParentFragmentManager()
                     .beginTransaction()
                     .setCustomAnimations(AnimationRes.enter_from_right, AnimationRes.fade_out, AnimationRes.fade_in, AnimationRes.exit_to_right_alpha)
                     .replace(ResourceIds.slider_fragment_container, additionalDataFragment, null)
                     .addToBackStack("io.didomi.dialog.VENDOR_DATA")
                     .commit();
          }
       }

       return Unit.INSTANCE;
    }
}
