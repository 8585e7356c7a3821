/*
 * Inflates a small space-filler layout into a ViewHolder that looks up and binds nothing, so it
 * differs from BigSpaceHolder only in the layout it inflates.
 */
package app.ui.purposes.viewholder;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.util.Utils2;
import consent.ui.LayoutIds;

public final class SmallSpaceHolder extends RecyclerView.ViewHolder {
    public SmallSpaceHolder(View view) {
        super(view);
    }

    public static final SmallSpaceHolder create(ViewGroup viewGroup) {
        View view = Utils2.inflaterFrom(viewGroup, "parent").inflate(LayoutIds.item_tv_small_space_filler, viewGroup, false);
        return new SmallSpaceHolder(view);
    }
}
