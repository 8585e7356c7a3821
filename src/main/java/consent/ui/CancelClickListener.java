/*
 * Click listener that ignores which view was clicked and, on each click, calls onSaveChoices on
 * the callback of the ConsentNoticeBinder it holds.
 */
package consent.ui;

import android.view.View;

/**
 * Forwards clicks to the callback's secondary action.
 */
public final class CancelClickListener implements View.OnClickListener {
   public final ConsentNoticeBinder owner;

   public CancelClickListener(ConsentNoticeBinder m) {
      this.owner = m;
   }

   @Override
   public final void onClick(View view) {
      owner.callback.onSaveChoices();
   }
}
