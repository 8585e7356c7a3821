/*
 * Calls the callback's onDismiss for the D-pad left key (code 21) without checking the action, so
 * both press and release trigger it; it never consumes the event.
 */
package consent.ui;

import android.view.KeyEvent;
import android.view.View;

import app.consent.ui.ChangeListener;

public final class LeftKeyListener implements View.OnKeyListener {

    public final ChangeListener callback;

    public LeftKeyListener(ChangeListener callback) {
        this.callback = callback;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == 21) {
            if (this.callback != null) this.callback.onDismiss();
        }
        return false;
    }
}
