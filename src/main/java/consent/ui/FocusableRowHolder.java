/*
 * Row holder that extends PurposeDetailHolder and also keeps its root view in a field. Both
 * constructor arguments must be non-null; they are checked after the superclass constructor has
 * already received them.
 */
package consent.ui;

import android.view.View;

import app.ui.purposes.viewholder.PurposeDetailHolder;
import kotlin.jvm.internal.Intrinsics;

public final class FocusableRowHolder extends PurposeDetailHolder {
    public final View rootView;

    public FocusableRowHolder(View rootView, FocusListener focusListener) {
        super(rootView, focusListener);
        Intrinsics.checkNotNullParameter(rootView, "rootView");
        Intrinsics.checkNotNullParameter(focusListener, "focusListener");
        this.rootView = rootView;
    }
}
