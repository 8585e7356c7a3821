/*
 * Header row: create inflates its layout without attaching it to the parent. The holder looks up
 * and binds no child views, so the row shows only what its layout defines.
 */
package app.ui.purposes.viewholder;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.util.Utils2;
import consent.ui.LayoutIds;

public final class ReadMoreHeaderHolder extends RecyclerView.ViewHolder {
    public ReadMoreHeaderHolder(View view) {
        super(view);
    }

    public static final ReadMoreHeaderHolder create(ViewGroup viewGroup) {
        View view = Utils2.inflaterFrom(viewGroup, "parent").inflate(LayoutIds.item_tv_read_more_header, viewGroup, false);
        return new ReadMoreHeaderHolder(view);
    }
}
