/*
 * Purpose detail holder that rejects null arguments and keeps the root view in a public field that
 * callers can reach.
 */
package consent.ui;

import android.view.View;

import app.ui.purposes.viewholder.PurposeDetailHolder;
import kotlin.jvm.internal.Intrinsics;

public final class FocusableRootView extends PurposeDetailHolder {
    public final View view;

    public FocusableRootView(View view, FocusListener focusListener) {
        super(view, focusListener);
        Intrinsics.checkNotNullParameter(view, "rootView");
        Intrinsics.checkNotNullParameter(focusListener, "focusListener");
        this.view = view;
    }
}
