/*
 * RecyclerView holder that looks up the title and description TextViews once, at construction; if
 * an id is missing from the row, the matching field stays null.
 */
package consent.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


public final class ItemViewHolder2 extends RecyclerView.ViewHolder {
    public final TextView titleView;
    public final TextView descriptionView;

    public ItemViewHolder2(View rootView) {
        super(rootView);
        View findViewById = rootView.findViewById(ResourceIds.text_view_title);
        this.titleView = (TextView) findViewById;
        View findViewById2 = rootView.findViewById(ResourceIds.text_view_description);
        this.descriptionView = (TextView) findViewById2;
    }
}
