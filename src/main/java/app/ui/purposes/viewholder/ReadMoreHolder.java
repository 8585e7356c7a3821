/*
 * Title-and-description row. create inflates a shared title/description layout, and the
 * constructor keeps both TextViews as public fields.
 */
package app.ui.purposes.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.Utils2;
import consent.ui.LayoutIds;
import consent.ui.ResourceIds;

public final class ReadMoreHolder extends RecyclerView.ViewHolder {
    public final TextView description;
    public final TextView title;

    public ReadMoreHolder(View view) {
        super(view);
        // Both ids must exist in the inflated layout; a missing one leaves its field null.
        this.title = (TextView) view.findViewById(ResourceIds.read_more_title);
        this.description = (TextView) view.findViewById(ResourceIds.read_more_description);
    }

    public static final ReadMoreHolder create(ViewGroup viewGroup) {
        View view = Utils2.inflaterFrom(viewGroup, "parent").inflate(LayoutIds.item_tv_title_description, viewGroup, false);
        return new ReadMoreHolder(view);
    }
}
