/*
 * Forwards every click on the view it is attached to into the host fragment's openAdditionalInfo
 * call and keeps no state of its own.
 */
package consent.ui;

import android.view.View;

public final class ActionClickListener implements View.OnClickListener {
    public final BaseTvVendorDataFragment host;

    public ActionClickListener(BaseTvVendorDataFragment host) {
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        this.host.openAdditionalInfo();
    }
}
