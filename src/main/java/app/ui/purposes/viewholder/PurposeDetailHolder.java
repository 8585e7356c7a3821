/*
 * Holds a purpose row with a switch, status text and detail icon. Gaining focus first reports the
 * row view and adapter position to the listener, then highlights the title and status and shows
 * the icon; losing focus reverts them. A click anywhere on the row is forwarded to the switch's
 * click listener, and the switch colors are fixed once in the constructor.
 */
package app.ui.purposes.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import io.didomi.sdk.switchlibrary.RMSwitch;

import consent.ui.ColorResources;
import consent.ui.ItemActionListener;
import consent.ui.ResourceIds;

public class PurposeDetailHolder extends RecyclerView.ViewHolder {
    public final ImageView detailButton;
    public boolean focused;
    /**
     * Called without a null check on every focus gain, so the constructor needs a non-null
     * listener or the first focus throws a NullPointerException.
     */
    public final ItemActionListener focusListener;
    public final TextView status;
    public final RMSwitch switchView;
    public final TextView title;

    public PurposeDetailHolder(View view, ItemActionListener itemActionListener) {
        super(view);
        this.focusListener = itemActionListener;
        this.detailButton = (ImageView) view.findViewById(ResourceIds.purpose_item_detail_button);
        this.title = (TextView) view.findViewById(ResourceIds.purpose_item_title);
        this.switchView = (RMSwitch) view.findViewById(ResourceIds.purpose_item_switch);
        this.status = (TextView) view.findViewById(ResourceIds.purpose_consent_status);
        // A zero duration makes the switch change state without animation.
        this.switchView.setAnimationDuration(0);
        // Toggle stays neutral in both states; only the track color shows the checked state
        RMSwitch rMSwitch = this.switchView;
        rMSwitch.setSwitchToggleCheckedColor(ContextCompat.getColor(rMSwitch.getContext(), ColorResources.didomi_tv_neutrals));
        RMSwitch rMSwitch2 = this.switchView;
        rMSwitch2.setSwitchToggleNotCheckedColor(ContextCompat.getColor(rMSwitch2.getContext(), ColorResources.didomi_tv_neutrals));
        RMSwitch rMSwitch3 = this.switchView;
        // The track color differs by state: one background color when off and the primary brand
        // color when on.
        rMSwitch3.setSwitchBkgNotCheckedColor(ContextCompat.getColor(rMSwitch3.getContext(), ColorResources.didomi_tv_background_c));
        RMSwitch rMSwitch4 = this.switchView;
        rMSwitch4.setSwitchBkgCheckedColor(ContextCompat.getColor(rMSwitch4.getContext(), ColorResources.didomi_tv_primary_brand));
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public final void onFocusChange(View focusedView, boolean hasFocus) {
                PurposeDetailHolder.this.focused = false;
                if (hasFocus) {
                    // The listener runs before the restyle. It gets the constructor's row view and
                    // getAdapterPosition(), which is -1 (RecyclerView.NO_POSITION) if the holder
                    // has no adapter position at that moment.
                    PurposeDetailHolder.this.focusListener.onItemAction(view, PurposeDetailHolder.this.getAdapterPosition());
                    PurposeDetailHolder.this.title.setTextColor(ContextCompat.getColor(view.getContext(), ColorResources.didomi_tv_background_a));
                    PurposeDetailHolder.this.status.setTextColor(ContextCompat.getColor(view.getContext(), ColorResources.didomi_tv_background_a));
                    PurposeDetailHolder.this.detailButton.setVisibility(View.VISIBLE);
                } else {
                    PurposeDetailHolder.this.title.setTextColor(ContextCompat.getColor(view.getContext(), ColorResources.didomi_tv_button_text));
                    PurposeDetailHolder.this.status.setTextColor(ContextCompat.getColor(view.getContext(), ColorResources.didomi_tv_button_text));
                    // The icon is hidden with INVISIBLE, not GONE, so its space stays reserved and
                    // the title does not move.
                    PurposeDetailHolder.this.detailButton.setVisibility(View.INVISIBLE);
                }
            }
        });
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // callOnClick runs only the switch's OnClickListener and skips performClick's
                // extras such as the click sound and accessibility event. With no listener
                // attached, nothing happens.
                PurposeDetailHolder.this.switchView.callOnClick();
            }
        });
    }
}
