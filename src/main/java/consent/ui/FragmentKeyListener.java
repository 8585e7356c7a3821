package consent.ui;

import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.consent.ui2.VendorActionListener;
import app.consent.ui2.VendorDataFragment;
import kotlin.jvm.internal.Intrinsics;

/**
 * Opens the vendor data screen when D-pad right is released on the bound view.
 */
public final class FragmentKeyListener implements View.OnKeyListener {
    public final VendorActionListener fragmentRef;

    public FragmentKeyListener(VendorActionListener vendorDetailFragmentActionListener) {
        this.fragmentRef = vendorDetailFragmentActionListener;
    }

    @Override
    public final boolean onKey(View view, int i, KeyEvent keyEvent) {
        // Only the release of D-pad right acts, so one press pushes one screen rather than one per
        // key-down and auto-repeat.
        if (i == KeyEvent.KEYCODE_DPAD_RIGHT) {
            Intrinsics.checkNotNullExpressionValue(keyEvent, "event");
            if (keyEvent.getAction() == KeyEvent.ACTION_UP) {
                VendorActionListener fragmentRef = this.fragmentRef;
                if (fragmentRef != null) {
                    // The listener must be a VendorDetailFragment2.ActionHost; any other
                    // implementation fails this cast.
                    Fragment fragment = ((VendorDetailFragment2.ActionHost) fragmentRef).this$0;
                    int value = VendorDetailFragment2.value;
                    FragmentActivity activity = fragment.getActivity();
                    // A fragment detached from its activity gives null here, and the key is
                    // ignored.
                    if (activity != null) {
                        VendorDataFragment vendorDataFragment = new VendorDataFragment();
                        Intrinsics.checkNotNullExpressionValue(activity, "it");
                        FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                        BackStackRecord transaction = new BackStackRecord(supportFragmentManager);
                        transaction.setCustomAnimations(Animations.enter_from_right, Animations.fade_out, Animations.fade_in, Animations.exit_to_right_alpha);
                        transaction.g(ViewIds.slider_fragment_container, vendorDataFragment, null);
                        // This back-stack entry lets back pop the data screen, which plays the pop
                        // animations given above.
                        transaction.addToBackStack("io.didomi.dialog.VENDOR_DATA");
                        transaction.k();
                    }
                }
            }
        }
        // Always returns false, so the event still reaches other handlers even after a screen was
        // pushed.
        return false;
    }
}
