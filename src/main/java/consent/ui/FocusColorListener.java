/*
 * Recolours the detail button's text on focus changes: the tv background colour while focused and
 * the tv button text colour otherwise.
 */
package consent.ui;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

public final class FocusColorListener implements View.OnFocusChangeListener {

    public final BaseTvVendorDataFragment host;
    public final TextView detailButton;

    public FocusColorListener(BaseTvVendorDataFragment host, TextView detailButton) {
        this.host = host;
        this.detailButton = detailButton;
    }

    @Override
    public final void onFocusChange(View observer, boolean focused) {
        if (focused) {
            // The context is read from the host's root view on every change, so the host must
            // still have a root view whenever focus moves.
            this.detailButton.setTextColor(ContextCompat.getColor(this.host.getRootView().getContext(), ColorResources.didomi_tv_background_a));
        } else {
            this.detailButton.setTextColor(ContextCompat.getColor(this.host.getRootView().getContext(), ColorResources.didomi_tv_button_text));
        }
    }
}
