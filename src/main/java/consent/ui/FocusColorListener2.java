/*
 * Focus listener that recolors a title and a subtitle TextView together. The focused state uses
 * the background_a color resource and the unfocused state uses the button_text color resource.
 * Each color is resolved through ContextCompat against the context of the owning
 * PurposeDetailFragment's root view.
 */
package consent.ui;

import android.view.View;
import android.widget.TextView;

public final class FocusColorListener2 implements View.OnFocusChangeListener {
    public final PurposeDetailFragment host;
    public final TextView titleView;
    public final TextView subtitleView;

    public FocusColorListener2(PurposeDetailFragment purposeDetailFragment, TextView textView, TextView textView1) {
        this.host = purposeDetailFragment;
        this.titleView = textView;
        this.subtitleView = textView1;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // Both views always get the same color, so they change as one unit; the view passed in is
        // used only for its focus flag.
        if (hasFocus) {
            this.titleView.setTextColor(androidx.core.content.ContextCompat.getColor(PurposeDetailFragment.getRootView(this.host).getContext(), ColorResources.didomi_tv_background_a));
            this.subtitleView.setTextColor(androidx.core.content.ContextCompat.getColor(PurposeDetailFragment.getRootView(this.host).getContext(), ColorResources.didomi_tv_background_a));
        } else {
            this.titleView.setTextColor(androidx.core.content.ContextCompat.getColor(PurposeDetailFragment.getRootView(this.host).getContext(), ColorResources.didomi_tv_button_text));
            this.subtitleView.setTextColor(androidx.core.content.ContextCompat.getColor(PurposeDetailFragment.getRootView(this.host).getContext(), ColorResources.didomi_tv_button_text));
        }
    }
}
