/*
 * Recolors a checkbox and two labels when a watched view gains or loses focus, so the focus state
 * shows on all three together.
 */
package consent.ui;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * Holds the fragment and both labels passed in. The checkbox is not stored; it is fetched from the
 * fragment through the static accessor getLegIntCheckbox on every focus change.
 */
public final class FocusColorListener3 implements View.OnFocusChangeListener {
        public final TextView firstLabel;
        public final TextView secondLabel;
        public final PurposeDetailFragment owner;

    public FocusColorListener3(
            PurposeDetailFragment owner,
            TextView firstLabel,
            TextView secondLabel
    ) {
        this.owner = owner;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
    }

    @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Gaining focus paints the checkbox tint and both label colors from one shared color
            // resource. The checkbox color is resolved against the checkbox's own context, and the
            // label colors against the fragment's root view context.
            if (hasFocus) {
                CompoundButton checkbox = PurposeDetailFragment.getLegIntCheckbox(owner);
                checkbox.setButtonTintList(ContextCompat.getColorStateList(PurposeDetailFragment.getLegIntCheckbox(owner).getContext(), ColorResources.didomi_tv_background_a));
                firstLabel.setTextColor(ContextCompat.getColor(PurposeDetailFragment.getRootView(owner).getContext(), ColorResources.didomi_tv_background_a));
                secondLabel.setTextColor(ContextCompat.getColor(PurposeDetailFragment.getRootView(owner).getContext(), ColorResources.didomi_tv_background_a));
            } else {
                // Losing focus restores two different resources, a checkbox tint and a button-text
                // color used by both labels, so the three no longer share one color.
                PurposeDetailFragment.getLegIntCheckbox(owner).setButtonTintList(ContextCompat.getColorStateList(PurposeDetailFragment.getLegIntCheckbox(owner).getContext(), ColorResources.didomi_tv_checkbox));
                firstLabel.setTextColor(ContextCompat.getColor(PurposeDetailFragment.getRootView(owner).getContext(), ColorResources.didomi_tv_button_text));
                secondLabel.setTextColor(ContextCompat.getColor(PurposeDetailFragment.getRootView(owner).getContext(), ColorResources.didomi_tv_button_text));
            }
        }
    }
