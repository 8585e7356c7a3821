/*
 * Final subclass of CheckboxItemHolder that only passes its view to the parent constructor.
 */
package consent.ui;

import android.view.View;
import app.ui.purposes.viewholder.CheckboxItemHolder;

public final class ItemViewHolder extends CheckboxItemHolder {
    public ItemViewHolder(View view) {
        super(view);
    }
}
