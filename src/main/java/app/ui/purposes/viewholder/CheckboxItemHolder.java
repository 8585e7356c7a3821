/*
 * Holds a checkbox row. The constructor finds the title, status, checkbox and detail icon,
 * forwards any click on the row to the checkbox's click listener, and restyles the row on each
 * focus change. Nothing here sets the texts, the checked state or the checkbox listener.
 */
package app.ui.purposes.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import consent.ui.ColorResources;
import consent.ui.ResourceIds;

public class CheckboxItemHolder extends RecyclerView.ViewHolder {
    public final AppCompatCheckBox checkBox;
    public final ImageView detailButton;
    public final View root;
    public final TextView status;
    public final TextView title;

    public CheckboxItemHolder(View view) {
        super(view);
        this.root = view;
        this.detailButton = (ImageView) view.findViewById(ResourceIds.checkbox_item_detail_button);
        this.title = (TextView) view.findViewById(ResourceIds.checkbox_item_title);
        // If the inflated layout lacks this id, checkBox is null and both the row click and the
        // focus handler throw a NullPointerException.
        this.checkBox = (AppCompatCheckBox) view.findViewById(ResourceIds.purpose_item_leg_int_switch);
        this.status = (TextView) view.findViewById(ResourceIds.checkbox_consent_status);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // callOnClick only runs the checkbox's attached OnClickListener. Unlike
                // performClick it does not toggle the checked state, so any change of state must
                // come from that listener. With no listener attached, a row click does nothing.
                CheckboxItemHolder.this.checkBox.callOnClick();
            }
        });
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public final void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    // When focused, the checkbox tint, title and status all take the same focus
                    // color and the detail icon appears.
                    CheckboxItemHolder.this.checkBox.setButtonTintList(ContextCompat.getColorStateList(CheckboxItemHolder.this.checkBox.getContext(), ColorResources.didomi_tv_background_a));
                    CheckboxItemHolder.this.title.setTextColor(ContextCompat.getColor(CheckboxItemHolder.this.root.getContext(), ColorResources.didomi_tv_background_a));
                    CheckboxItemHolder.this.status.setTextColor(ContextCompat.getColor(CheckboxItemHolder.this.root.getContext(), ColorResources.didomi_tv_background_a));
                    CheckboxItemHolder.this.detailButton.setVisibility(View.VISIBLE);
                    return;
                }
                CheckboxItemHolder.this.checkBox.setButtonTintList(ContextCompat.getColorStateList(CheckboxItemHolder.this.checkBox.getContext(), ColorResources.didomi_tv_checkbox));
                CheckboxItemHolder.this.title.setTextColor(ContextCompat.getColor(CheckboxItemHolder.this.root.getContext(), ColorResources.didomi_tv_button_text));
                CheckboxItemHolder.this.status.setTextColor(ContextCompat.getColor(CheckboxItemHolder.this.root.getContext(), ColorResources.didomi_tv_button_text));
                // INVISIBLE rather than GONE keeps the icon's space in the layout, so the row's
                // text does not shift as focus moves between rows.
                CheckboxItemHolder.this.detailButton.setVisibility(View.INVISIBLE);
            }
        });
    }
}
