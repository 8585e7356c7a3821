/*
 * Holds a simpler purpose row with a title, status text and switch, but no detail icon or focus
 * callback. Focus only swaps the title and status between a focus color and the button-text color,
 * and a click on the row is forwarded to the switch's click listener.
 */
package app.ui.purposes.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import io.didomi.sdk.switchlibrary.RMSwitch;

import consent.ui.ColorResources;
import consent.ui.ResourceIds;

public class PurposeItemHolder extends RecyclerView.ViewHolder {
    public final View root;
    public final TextView status;
    public final RMSwitch switchView;
    public final TextView title;

    public PurposeItemHolder(View view) {
        super(view);
        this.root = view;
        this.title = (TextView) view.findViewById(ResourceIds.purpose_item_title);
        this.switchView = (RMSwitch) view.findViewById(ResourceIds.purpose_item_switch);
        this.status = (TextView) view.findViewById(ResourceIds.purpose_consent_status);
        // Animation is turned off, as in PurposeDetailHolder, so the switch shows its new state at
        // once.
        this.switchView.setAnimationDuration(0);
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public final void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    // Colors are resolved from root's context on every focus change, not cached,
                    // and title and status always change together.
                    PurposeItemHolder.this.title.setTextColor(ContextCompat.getColor(PurposeItemHolder.this.root.getContext(), ColorResources.didomi_tv_background_a));
                    PurposeItemHolder.this.status.setTextColor(ContextCompat.getColor(PurposeItemHolder.this.root.getContext(), ColorResources.didomi_tv_background_a));
                    return;
                }
                PurposeItemHolder.this.title.setTextColor(ContextCompat.getColor(PurposeItemHolder.this.root.getContext(), ColorResources.didomi_tv_button_text));
                PurposeItemHolder.this.status.setTextColor(ContextCompat.getColor(PurposeItemHolder.this.root.getContext(), ColorResources.didomi_tv_button_text));
            }
        });
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // callOnClick returns false and does nothing when the switch has no
                // OnClickListener attached.
                PurposeItemHolder.this.switchView.callOnClick();
            }
        });
    }
}
