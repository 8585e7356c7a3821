/*
 * Section heading row. create inflates the layout under the RecyclerView parent without attaching
 * it, and setTitle writes the heading into the looked-up TextView.
 */
package app.ui.purposes.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.Utils2;
import consent.ui.LayoutIds;
import consent.ui.ResourceIds;

public final class PurposeSectionTitleHolder extends RecyclerView.ViewHolder {
    public final View root;
    public final TextView title;

    public PurposeSectionTitleHolder(View view) {
        super(view);
        this.root = view;
        // The layout must define this id; otherwise title is null and setTitle throws a
        // NullPointerException.
        this.title = (TextView) view.findViewById(ResourceIds.purposes_section_title);
    }

    public static final PurposeSectionTitleHolder create(ViewGroup viewGroup) {
        View view = Utils2.inflaterFrom(viewGroup, "parent").inflate(LayoutIds.item_tv_purpose_section_title, viewGroup, false);
        return new PurposeSectionTitleHolder(view);
    }

    public final void setTitle(String title) {
        // Passing null shows empty text rather than throwing.
        this.title.setText(title);
    }
}
