/*
 * On release of the D-pad right key, replaces whatever the slider container holds with a new
 * LegitimateInterestFragment, reached through the Host that the callback must be. Nothing happens
 * when the callback is null or the fragment has no activity.
 */
package consent.ui;

import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import app.consent.ui2.LegitimateInterestFragment;
import app.consent.ui2.VendorActionListener;

public final class OpenVendorDataKeyListener implements View.OnKeyListener {
    public final VendorActionListener callback;

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        // 22 is KeyEvent.KEYCODE_DPAD_RIGHT.
        if (keyCode == 22) {
            if (event.getAction() == 1) {// 1 = ACTION_UP
                VendorActionListener vendorActionListener = this.callback;
                if (vendorActionListener != null) {
                    // Any callback other than a VendorDetailFragment2.Host throws
                    // ClassCastException here.
                    VendorDetailFragment2.Host vendorDetailListener = (VendorDetailFragment2.Host) vendorActionListener;
                    Fragment parent = vendorDetailListener.getFragment();
                    FragmentActivity activity = parent.getActivity();
                    // A null activity means the fragment isn't attached, so no transaction is
                    // started.
                    if (activity != null) {
                        LegitimateInterestFragment legIntFragment = new LegitimateInterestFragment();
                        // In the detail's own manager, whose container is the list's slider.
                        FragmentTransaction t = parent.getParentFragmentManager().beginTransaction();
                        // The arguments run enter, exit, pop-enter, pop-exit. The new fragment
                        // comes in from the right; on back, it leaves to the right while the
                        // previous one fades back in.
                        t.setCustomAnimations(AnimationRes.enter_from_right, AnimationRes.fade_out, AnimationRes.fade_in, AnimationRes.exit_to_right_alpha);
                        int slider_fragment_container = ResourceIds.slider_fragment_container;
                        t.replace(slider_fragment_container, legIntFragment, null);
                        t.addToBackStack("io.didomi.dialog.VENDOR_DATA");
                        t.commit();
                    }
                }
            }
        }
        // Returns false even after opening the screen, so the event still reaches other handlers.
        return false;
    }

    public OpenVendorDataKeyListener(VendorActionListener callback) {
        super();
        this.callback = callback;
    }
}
