package consent.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

/**
 * Looks up the title and description views once per row. Either cast fails when the holder is
 * built if its id is not a TextView.
 */
public final class ItemViewHolder2 extends RecyclerView.d0 {
    public final TextView titleView;
    public final TextView descriptionView;

    public ItemViewHolder2(View rootView) {
        super(rootView);
        Intrinsics.f(rootView, "rootView");
        View findViewById = rootView.findViewById(ResourceIds.text_view_title);
        Intrinsics.e(findViewById, "rootView.findViewById(R.id.text_view_title)");
        this.titleView = (TextView) findViewById;
        View findViewById2 = rootView.findViewById(ResourceIds.text_view_description);
        Intrinsics.e(findViewById2, "rootView.findViewById(R.id.text_view_description)");
        this.descriptionView = (TextView) findViewById2;
    }
}
