/*
 * Intercepts touch-downs that land on the header pinned by StickyHeaderDecoration. It reads the
 * bottom edge of the decoration's cached header view, so taps there don't reach the list items
 * drawn underneath.
 */
package app.consent.model;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Pair;

public final class StickyHeaderTouchListener extends RecyclerView.SimpleOnItemTouchListener {
   public final StickyHeaderDecoration decoration;

   public StickyHeaderTouchListener(StickyHeaderDecoration decoration) {
      this.decoration = decoration;
   }

   // Swallows touch-downs that land on the area covered by the sticky header
   @Override
   public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
      boolean intercept = false;
      // Action 0 is ACTION_DOWN; the later events of a gesture are not intercepted here.
      if(motionEvent.getAction() == 0) {
         float y = motionEvent.getY();
         Pair<Integer, ? extends RecyclerView.ViewHolder> header = this.decoration.stickyHeader;
         int bottom = 0;
         if(header != null) {
            RecyclerView.ViewHolder holder = header.getSecond();
            if(holder != null) {
               View itemView = holder.itemView;
               if(itemView != null) {
                  bottom = itemView.getBottom();
               }
            }
         }

         // With no cached header, bottom stays 0, so only a touch at y 0 or above is taken. With a
         // 100 px header, touches at y ≤ 100 are taken.
         if((float)bottom >= y) {
            intercept = true;
         }
      }

      return intercept;
   }
}
