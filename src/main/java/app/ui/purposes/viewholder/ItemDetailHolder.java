/*
 * Holds a title row with a detail icon and reports focus to an optional listener. Each time the
 * row gains focus, it calls the listener with the row view and the holder's adapter position, then
 * highlights the title and shows the icon. Losing focus reverts both.
 */
package app.ui.purposes.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import consent.ui.ColorResources;
import consent.ui.ItemActionListener;
import consent.ui.ResourceIds;

public class ItemDetailHolder extends RecyclerView.ViewHolder {
    public final ImageView detailButton;
    public final ItemActionListener listener;
    public final TextView title;

    public ItemDetailHolder(View view, ItemActionListener itemActionListener) {
        super(view);
        this.listener = itemActionListener;
        this.title = (TextView) view.findViewById(ResourceIds.item_title);
        this.detailButton = (ImageView) view.findViewById(ResourceIds.purpose_item_detail_button);
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public final void onFocusChange(View focusedView, boolean hasFocus) {
                if (hasFocus) {
                    ItemActionListener itemActionListener = ItemDetailHolder.this.listener;
                    // The listener may be null; then focus only restyles the row.
                    if (itemActionListener != null) {
                        // Passes the constructor's row view, not the focusedView argument.
                        // getAdapterPosition() is -1 (RecyclerView.NO_POSITION) while the holder
                        // has no adapter position.
                        itemActionListener.onItemAction(view, ItemDetailHolder.this.getAdapterPosition());
                    }
                    ItemDetailHolder.this.title.setTextColor(ContextCompat.getColor(view.getContext(), ColorResources.didomi_tv_background_a));
                    ItemDetailHolder.this.detailButton.setVisibility(View.VISIBLE);
                    return;
                }
                ItemDetailHolder.this.title.setTextColor(ContextCompat.getColor(view.getContext(), ColorResources.didomi_tv_button_text));
                ItemDetailHolder.this.detailButton.setVisibility(View.INVISIBLE);
            }
        });
    }
}
