/*
 * Item detail view holder, built with a null second argument, that also exposes its root view.
 */
package consent.ui;

import android.view.View;

import app.ui.purposes.viewholder.ItemDetailHolder;

public final class RootHolder extends ItemDetailHolder {
    public final View rootView;

    public RootHolder(View rootView) {
        super(rootView, null);
        this.rootView = rootView;
    }
}
