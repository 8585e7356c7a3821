/*
 * Purpose item view holder that also keeps its root view in a public field.
 */
package consent.ui;

import android.view.View;

import app.ui.purposes.viewholder.PurposeItemHolder;

public final class ItemHolder extends PurposeItemHolder {

    public final View rootView;

    public ItemHolder(View rootView) {
        super(rootView);
        this.rootView = rootView;
    }
}
