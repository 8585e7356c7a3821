/*
 * Wraps an inflated space-filler layout in a RecyclerView ViewHolder that looks up no child views
 * and binds nothing, so the row only takes up its layout's size.
 */
package app.ui.purposes.viewholder;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.util.Utils2;
import consent.ui.LayoutIds;

public final class BigSpaceHolder extends RecyclerView.ViewHolder {
    public BigSpaceHolder(View view) {
        super(view);
    }

    public static final BigSpaceHolder create(ViewGroup viewGroup) {
        View view = Utils2.inflaterFrom(viewGroup, "parent").inflate(LayoutIds.item_tv_big_space_filler, viewGroup, false);
        return new BigSpaceHolder(view);
    }
}
