/*
 * Calls the host fragment's openAdditionalInfo when the D-pad center key is released, and lets
 * every other key event pass on.
 */
package consent.ui;

import android.view.KeyEvent;
import android.view.View;

public final class CenterKeyListener implements View.OnKeyListener {

    public final BaseTvVendorDataFragment host;

    public CenterKeyListener(BaseTvVendorDataFragment host) {
        this.host = host;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        // 23 is KeyEvent.KEYCODE_DPAD_CENTER and 1 is ACTION_UP, so only the release is consumed
        // and the press returns false.
        if (keyCode == 23) {
            if (event.getAction() == 1) {
                this.host.openAdditionalInfo();
                return true;
            }
        }
        return false;
    }
}
