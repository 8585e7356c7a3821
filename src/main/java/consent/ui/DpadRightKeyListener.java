/*
 * Opens the owner fragment's additional info when the D-pad right key is released, and consumes
 * only that event.
 */
package consent.ui;

import android.view.KeyEvent;
import android.view.View;

public final class DpadRightKeyListener implements View.OnKeyListener {
    public final PurposeDetailFragment owner;

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        boolean handled = false;
        if (keyCode == 22) {// 22 = cursor pad right
            if (event.getAction() == 1) {// 1 = ACTION_UP
                PurposeDetailFragment fragment = this.owner;
                fragment.showAdditionalInfo();
                handled = true;
            }
        }
        // Key-down of the same key returns false, so other listeners still see it; only the
        // release is consumed.
        return handled;
    }

    public DpadRightKeyListener(PurposeDetailFragment owner) {
        this.owner = owner;
    }
}
