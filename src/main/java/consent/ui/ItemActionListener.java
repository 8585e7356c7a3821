/*
 * Callback for an action on a list item, given the item's view and its position.
 */
package consent.ui;

import android.view.View;

public interface ItemActionListener {
    void onItemAction(View view, int position);
}
