package consent.ui;

import android.view.View;

import app.ui.purposes.viewholder.PurposeDetailHolder;

/**
 * Purpose detail holder that keeps a reference to its root view.
 */
public final class FocusableRootView2 extends PurposeDetailHolder {
    /**
     * The same view passed to the superclass, kept here for direct access.
     */
    public final View rootView;

    public FocusableRootView2(View rootView, ItemActionListener focusListener) {
        super(rootView, focusListener);
        this.rootView = rootView;
    }
}
