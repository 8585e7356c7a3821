/*
 * Click listener for the notice's vendors button; it calls onPartnersClick on the binder's
 * callback, so the binder's owner decides what opens.
 */
package consent.ui;

import android.view.View;

public final class VendorsLinkClickListener implements View.OnClickListener {
    public final ConsentNoticeBinder binder;

    public VendorsLinkClickListener(ConsentNoticeBinder binder) {
        this.binder = binder;
    }

    public final void onClick(View it) {
        this.binder.callback.onPartnersClick();
    }
}
