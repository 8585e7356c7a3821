package consent.ui;

import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.consent.ui2.LegitimateInterestFragment;
import app.consent.ui2.VendorActionListener;

public final class OpenVendorDataKeyListener implements View.OnKeyListener {
    public final VendorActionListener callback;

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        // Acts only on the release of D-pad right. Always returns false, so the event is never
        // consumed, even after the fragment is opened.
        if (keyCode == 22) {
            if (event.getAction() == 1) {// 1 = ACTION_UP
                VendorActionListener vendorActionListener = this.callback;
                if (vendorActionListener != null) {
                    // Any callback other than a VendorDetailFragment.Listener throws
                    // ClassCastException here.
                    VendorDetailFragment.Listener vendorDetailListener = (VendorDetailFragment.Listener) vendorActionListener;
                    Fragment parent = vendorDetailListener.outer;
                    int defaultFlag = VendorDetailFragment.DEFAULT_FLAG;
                    s.q.d.c activity = parent.getActivity();
                    // Nothing opens while the parent fragment has no activity.
                    if (activity != null) {
                        LegitimateInterestFragment legIntFragment = new LegitimateInterestFragment();
                        s.q.d.p fm = activity.getSupportFragmentManager();
                        s.q.d.a t = new s.q.d.a(fm);
                        t.i(AnimationRes.enter_from_right, AnimationRes.fade_out, AnimationRes.fade_in, AnimationRes.exit_to_right_alpha);
                        int slider_fragment_container = IdRes.slider_fragment_container;
                        t.g(slider_fragment_container, legIntFragment, null);
                        t.d("io.didomi.dialog.VENDOR_DATA");
                        t.k();
                    }
                }
            }
        }
        return false;
    }

    public OpenVendorDataKeyListener(VendorActionListener callback) {
        super();
        this.callback = callback;
    }
}
