package consent.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.consent.ui2.EssentialPurposesFragment;
import app.consent.ui2.VendorActionListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Responsible for launching the essential purposes fragment.
 */
public final class VendorDetailFragmentLauncher extends Lambda implements Function0 {
   public final TvVendorDetailAdapter owner;

   public VendorDetailFragmentLauncher(TvVendorDetailAdapter tvVendorDetailAdapter) {
      super(0);
      this.owner = tvVendorDetailAdapter;
   }

   /**
    * Returns Unit without any transaction when there is no focus helper or the fragment has no
    * activity.
    */
   @Override
   public Object invoke() {
      VendorActionListener host = owner.focusHelper;
      if(host == null){
         return Unit.INSTANCE;
      }

      int NO_FLAGS = VendorDetailFragment2.NO_FLAGS;

      // This local shadows the owner field. From here, owner is the host fragment, not the
      // adapter.
      Fragment owner = ((VendorDetailFragment2.Host) host).getFragment();
      FragmentActivity atch = owner.getActivity();

      if (atch == null) {
         return Unit.INSTANCE;
      }

      EssentialPurposesFragment f = new EssentialPurposesFragment();

      // Uses the same back stack name as VendorDataFragmentLauncher, so a pop by that name treats
      // both screens alike.
      // In the detail's own manager, whose container is the list's slider.
      owner.getParentFragmentManager()
              .beginTransaction()
              .setCustomAnimations(AnimationRes.enter_from_right, AnimationRes.fade_out, AnimationRes.fade_in, AnimationRes.exit_to_right_alpha)
              .replace(ResourceIds.slider_fragment_container, f, null)
              .addToBackStack("io.didomi.dialog.VENDOR_DATA")
              .commit();
      return Unit.INSTANCE;
   }
}
