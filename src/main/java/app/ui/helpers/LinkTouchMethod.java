/*
 * Extends LinkMovementMethod so that lifting a finger on a link the vendors model treats as a
 * preferences link calls onPartnersClick instead of the usual link handling.
 */
package app.ui.helpers;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.widget.TextView;

import consent.ui.VendorsLinkCallback;

public class LinkTouchMethod extends LinkMovementMethod {
    /**
     * Must be a VendorsLinkCallback at runtime, because onTouchEvent casts it; UrlClickHandler
     * itself declares nothing.
     */
    public UrlClickHandler clickHandler;

    public interface UrlClickHandler {
    }

    public LinkTouchMethod(UrlClickHandler clickHandler) {
        this.clickHandler = clickHandler;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int x = (int) event.getX();
            int y = (int) event.getY();
            // Converts the touch point to layout coordinates by removing padding and adding
            // scroll, then finds the character offset under it.
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();
            x += widget.getScrollX();
            y += widget.getScrollY();
            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int offset = layout.getOffsetForHorizontal(line, (float) x);
            URLSpan[] links = buffer.getSpans(offset, offset, URLSpan.class);
            if (links.length != 0) {
                // Only the first span at that offset is considered.
                URLSpan link = links[0];
                String url = link.getURL();
                VendorsLinkCallback callback = (VendorsLinkCallback) this.clickHandler;
                boolean handled = true;
                if (callback.binder.model.isPreferencesLink(url)) {
                    callback.binder.callback.onPartnersClick();
                } else {
                    handled = false;
                }
                if (handled) {
                    return true;
                }
            }
        }
        // Other actions, touches off any link and non-preferences URLs all fall through to the
        // normal LinkMovementMethod handling.
        return super.onTouchEvent(widget, buffer, event);
    }
}
