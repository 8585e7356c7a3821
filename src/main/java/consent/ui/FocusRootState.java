/*
 * Item detail holder that keeps its root view and a mutable focusRequested flag, which
 * FocusKeyListener reads and sets to decide when a right press selects the item.
 */
package consent.ui;

import android.view.View;

import app.ui.purposes.viewholder.ItemDetailHolder;
import kotlin.jvm.internal.Intrinsics;

public final class FocusRootState extends ItemDetailHolder {
    public boolean focusRequested = false;
    public final View focusedView;

    public FocusRootState(View rootView, ItemActionListener focusListener) {
        super(rootView, focusListener);
        Intrinsics.checkNotNullParameter(rootView, "rootView");
        Intrinsics.checkNotNullParameter(focusListener, "focusListener");
        this.focusedView = rootView;
    }
}
