/*
 * Recolours the host fragment's leg-int row when its focus changes. On gaining focus, the checkbox
 * tint and both the title and status text take one shared colour resource. On losing focus, the
 * checkbox goes back to its own tint list and both texts go back to the button-text colour.
 */
package app.consent.ui2;

import android.view.View;

import androidx.core.content.ContextCompat;

import consent.ui.ColorResources;

public final class FocusTintListener implements View.OnFocusChangeListener {
    public final LegitimateInterestFragment host;


    public FocusTintListener(LegitimateInterestFragment host) {
        this.host = host;
    }



    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // The tint is resolved with the checkbox's context, and the text colours with the root
        // view's context.
        if (hasFocus) {
            this.host.getLegIntCheckbox().setButtonTintList(ContextCompat.getColorStateList(this.host.getLegIntCheckbox().getContext(), ColorResources.didomi_tv_background_a));
            this.host.getConsentTitleTextView().setTextColor(ContextCompat.getColor(this.host.getRootView().getContext(), ColorResources.didomi_tv_background_a));
            this.host.getConsentStatusTextView().setTextColor(ContextCompat.getColor(this.host.getRootView().getContext(), ColorResources.didomi_tv_background_a));
            // Returning here stops the unfocused colours below from overwriting the focused ones.
            return;
        }
        this.host.getLegIntCheckbox().setButtonTintList(ContextCompat.getColorStateList(this.host.getLegIntCheckbox().getContext(), ColorResources.didomi_tv_checkbox));
        this.host.getConsentTitleTextView().setTextColor(ContextCompat.getColor(this.host.getRootView().getContext(), ColorResources.didomi_tv_button_text));
        this.host.getConsentStatusTextView().setTextColor(ContextCompat.getColor(this.host.getRootView().getContext(), ColorResources.didomi_tv_button_text));
    }
}
