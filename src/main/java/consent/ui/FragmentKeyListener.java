/*
 * On release of the D-pad right key, opens a ConsentFragment in place of whatever the slider
 * container shows. It uses slide and fade animations and adds a back-stack entry, so Back returns
 * to the previous screen. The key event is never consumed.
 */
package consent.ui;

import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import app.consent.ui2.VendorActionListener;
import app.consent.ui2.ConsentFragment;
import kotlin.jvm.internal.Intrinsics;

public final class FragmentKeyListener implements View.OnKeyListener {
    public final VendorActionListener fragmentRef;

    public FragmentKeyListener(VendorActionListener vendorDetailFragmentActionListener) {
        this.fragmentRef = vendorDetailFragmentActionListener;
    }

    @Override
    public final boolean onKey(View view, int i, KeyEvent keyEvent) {
        if (i == KeyEvent.KEYCODE_DPAD_RIGHT) {
            Intrinsics.checkNotNullExpressionValue(keyEvent, "event");
            if (keyEvent.getAction() == KeyEvent.ACTION_UP) {
                VendorActionListener fragmentRef = this.fragmentRef;
                if (fragmentRef != null) {
                    // The listener must be a VendorDetailFragment2.Host; any other
                    // implementation fails this cast.
                    Fragment fragment = ((VendorDetailFragment2.Host) fragmentRef).getFragment();
                    FragmentActivity activity = fragment.getActivity();
                    // A fragment with no activity, for example one that is detached, makes the key
                    // do nothing.
                    if (activity != null) {
                        ConsentFragment vendorDataFragment = new ConsentFragment();
                        // The detail's own manager: its container, the list's slider, is where
                        // the detail shows.
                        FragmentTransaction transaction = fragment.getParentFragmentManager().beginTransaction();
                        // The four animations are passed in the order setCustomAnimations expects:
                        // enter, exit, pop enter and pop exit.
                        transaction.setCustomAnimations(AnimationRes.enter_from_right, AnimationRes.fade_out, AnimationRes.fade_in, AnimationRes.exit_to_right_alpha);
                        transaction.replace(ResourceIds.slider_fragment_container, vendorDataFragment, null);
                        // The named entry lets Back pop this transaction, and lets callers pop
                        // back to it by name.
                        transaction.addToBackStack("io.didomi.dialog.VENDOR_DATA");
                        transaction.commit();
                    }
                }
            }
        }
        // Returns false even after opening the fragment, so other key handling still sees the
        // event.
        return false;
    }
}
