package app.consent.model;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Only the whole-data onChanged callback is overridden, so range notifications keep the cached
 * header.
 */
public final class StickyHeaderObserver extends RecyclerView.AdapterDataObserver {
   public final StickyHeaderDecoration decoration;

   public StickyHeaderObserver(StickyHeaderDecoration decoration) {
      this.decoration = decoration;
   }

   // Drops the cached header so it is rebuilt from the changed data
   @Override
   public void onChanged() {
      this.decoration.stickyHeader = null;
   }
}
