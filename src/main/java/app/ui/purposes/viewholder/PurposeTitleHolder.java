/*
 * Title row. create inflates its layout under the RecyclerView parent without attaching it, and
 * the constructor exposes the TextView found under the app_title id.
 */
package app.ui.purposes.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.Utils2;
import consent.ui.LayoutIds;
import consent.ui.ResourceIds;

public final class PurposeTitleHolder extends RecyclerView.ViewHolder {
    public final View root;
    public final TextView title;

    public PurposeTitleHolder(View view) {
        super(view);
        this.root = view;
        // The inflated layout must contain a view with this id, otherwise title is null.
        this.title = (TextView) view.findViewById(ResourceIds.app_title);
    }

    public static final PurposeTitleHolder create(ViewGroup viewGroup) {
        View view = Utils2.inflaterFrom(viewGroup, "parent").inflate(LayoutIds.item_tv_purpose_title, viewGroup, false);
        return new PurposeTitleHolder(view);
    }
}
