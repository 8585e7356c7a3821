/*
 * URL click handler that ConsentNoticeBinder passes to LinkTouchMethod; it only keeps the binder
 * that created it.
 */
package consent.ui;

import app.ui.helpers.LinkTouchMethod;

public final class VendorsLinkCallback implements LinkTouchMethod.UrlClickHandler {
    public final ConsentNoticeBinder binder;

    public VendorsLinkCallback(ConsentNoticeBinder binder) {
        this.binder = binder;
    }
}
