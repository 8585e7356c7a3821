/*
 * Item holder that extends PurposeItemHolder and also keeps its root view in a field; the root
 * view must be non-null.
 */
package consent.ui;

import android.view.View;

import app.ui.purposes.viewholder.PurposeItemHolder;
import kotlin.jvm.internal.Intrinsics;

public final class RootViewHolder extends PurposeItemHolder {
    public final View rootView;

    public RootViewHolder(View rootView) {
        super(rootView);
        Intrinsics.f(rootView, "rootView");
        this.rootView = rootView;
    }
}
