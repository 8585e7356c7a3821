/*
 * Invokes the stored callback when the D-pad right key (code 22) is released, action 1 being
 * ACTION_UP; it always returns false, so the event goes on.
 */
package consent.ui;

import android.view.KeyEvent;
import android.view.View;

import kotlin.jvm.functions.Function0;

public final class KeyInvokeListener implements View.OnKeyListener {
    public final Function0<?> callback;

    public KeyInvokeListener(Function0<?> callback) {
        this.callback = callback;
    }

    @Override
    public final boolean onKey(View observer, int keyCode, KeyEvent event) {
        if (keyCode == 22) {
            if (event.getAction() == 1) this.callback.invoke();
        }
        return false;
    }
}
