/*
 * Key listener that calls the ChangeListener's onDismiss for the left key on every key event, both
 * press and release, and always returns false, so the key still goes on to default handling.
 */
package consent.ui;

import android.view.KeyEvent;
import android.view.View;

import app.consent.ui.ChangeListener;

public final class LeftKeyListener2 implements View.OnKeyListener {
    public final ChangeListener callback;

    public LeftKeyListener2(ChangeListener callback) {
        this.callback = callback;
    }

    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        // 21 is the D-pad left key
        if (keyCode == 21) {
            ChangeListener changeListener = this.callback;
            if (changeListener != null) {
                changeListener.onDismiss();
            }
        }
        return false;
    }
}
