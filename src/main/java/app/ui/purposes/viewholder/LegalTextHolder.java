/*
 * Wraps a legal-text row. The factory inflates its layout, and the constructor keeps the
 * description TextView as a public field.
 */
package app.ui.purposes.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.Utils2;
import consent.ui.LayoutIds;
import consent.ui.ResourceIds;

public final class LegalTextHolder extends RecyclerView.ViewHolder {
    public final TextView description;

    public LegalTextHolder(View view) {
        super(view);
        this.description = (TextView) view.findViewById(ResourceIds.legal_description);
    }

    public static final LegalTextHolder create(ViewGroup viewGroup) {
        // attachToRoot is false: the parent only supplies layout params, and RecyclerView attaches
        // the view itself when it lays out the row.
        View view = Utils2.inflaterFrom(viewGroup, "parent").inflate(LayoutIds.item_tv_legal_text, viewGroup, false);
        return new LegalTextHolder(view);
    }
}
