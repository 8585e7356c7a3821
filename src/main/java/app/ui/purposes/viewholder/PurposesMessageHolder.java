/*
 * Message row around a caller-supplied view, with no factory. It keeps the root and the message
 * TextView, found by the same id as in PurposeTextHolder.
 */
package app.ui.purposes.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import consent.ui.ResourceIds;

public final class PurposesMessageHolder extends RecyclerView.ViewHolder {
    public final View root;
    public final TextView message;

    public PurposesMessageHolder(View view) {
        super(view);
        this.root = view;
        this.message = (TextView) view.findViewById(ResourceIds.purposes_message);
    }
}
