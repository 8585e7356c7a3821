/*
 * Click listener that ignores which view was clicked and, on each click, calls onDisagreeClick on
 * the callback of the ConsentNoticeBinder it holds.
 */
package consent.ui;

import android.view.View;

/**
 * Forwards clicks to the callback's primary action.
 */
public final class PrimaryActionClickListener implements View.OnClickListener {
   public final ConsentNoticeBinder owner;

   public PrimaryActionClickListener(ConsentNoticeBinder m) {
      this.owner = m;
   }

   @Override
   public final void onClick(View view) {
      owner.callback.onDisagreeClick();
   }
}
