/*
 * Message row built by create from its own layout. The constructor keeps the message TextView,
 * found by the same id that PurposesMessageHolder uses.
 */
package app.ui.purposes.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.Utils2;
import consent.ui.LayoutIds;
import consent.ui.ResourceIds;

public final class PurposeTextHolder extends RecyclerView.ViewHolder {
    public final TextView message;
    public final View root;

    public PurposeTextHolder(View view) {
        super(view);
        this.root = view;
        this.message = (TextView) view.findViewById(ResourceIds.purposes_message);
    }

    public static final PurposeTextHolder create(ViewGroup viewGroup) {
        // Passing the parent lets the inflater apply its layout params; false leaves attaching the
        // view to RecyclerView.
        View view = Utils2.inflaterFrom(viewGroup, "parent").inflate(LayoutIds.item_tv_purpose_text, viewGroup, false);
        return new PurposeTextHolder(view);
    }
}
