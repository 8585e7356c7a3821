package consent.ui;

import android.view.View;

import app.ui.purposes.viewholder.PurposeItemHolder;
import k.u.c.i;

public final class RootViewHolder extends PurposeItemHolder {
    public final View rootView;

    public RootViewHolder(View rootView) {
        super(rootView);
        i.f(rootView, "rootView");
        // Kept as a field in addition to the reference handed to the base holder.
        this.rootView = rootView;
    }
}
