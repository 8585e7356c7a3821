/*
 * Draws a copy of the nearest section header pinned over the top of a RecyclerView, and lets the
 * next header push it up as that header scrolls in. headerPredicate decides which adapter
 * positions are headers. onDrawOver walks back from the first visible item to find one, then
 * reuses or builds a detached view holder for it and caches it in stickyHeader as a
 * position/holder pair. That cache is shared with the observer and touch listener set up in the
 * constructor: data and layout changes clear it, and the touch listener reads its bottom edge.
 */
package app.consent.model;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

public final class StickyHeaderDecoration extends RecyclerView.ItemDecoration {
   /**
    * The cached header as (adapter position, holder); null means it is rebuilt on the next draw.
    */
   public Pair<Integer, ? extends RecyclerView.ViewHolder> stickyHeader;
   /**
    * When true, a pushed header fades out instead of being clipped.
    */
   public final boolean fade;
   public final Function1<Integer, Boolean> headerPredicate;

   // Bit 2 of defaults marks fade as not given, which then falls back to false
   public StickyHeaderDecoration(RecyclerView parent, boolean fade, Function1 headerPredicate, int defaults) {
      if((defaults & 2) != 0) {
         fade = false;
      }

      this.fade = fade;
      this.headerPredicate = headerPredicate;
      // Only an adapter already set when the decoration is built gets the observer that clears the
      // cache.
      RecyclerView.Adapter adapter = parent.getAdapter();
      if(adapter != null) {
         adapter.registerAdapterDataObserver(new StickyHeaderObserver(this));
      }

      // Any layout change of the list drops the cached header, so the next draw measures it again
      // against the new size.
      parent.addOnLayoutChangeListener((view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> this.stickyHeader = null);
      parent.addOnItemTouchListener(new StickyHeaderTouchListener(this));
   }

   @Override
   public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
      super.onDrawOver(canvas, parent, state);
      // The top visible child is the starting point. With no children, or with a top child at
      // position -1, nothing is drawn.
      View firstChild = parent.getChildAt(0);
      if(firstChild != null) {
         int headerPosition = parent.getChildAdapterPosition(firstChild);
         if(headerPosition != -1) {
            View headerView = null;
            RecyclerView.Adapter adapter = parent.getAdapter();
            if(adapter != null) {
               // Walk back to the nearest header at or above the first visible item
               boolean found;
               // Example: with headers at 0 and 5 and the first visible item at 7, the predicate
               // is checked at 7, 6 and 5 and stops at 5. With no header at or above, the position
               // ends at -1 and nothing is drawn.
               while(true) {
                  if(this.headerPredicate.invoke(headerPosition).booleanValue()) {
                     found = true;
                     break;
                  }

                  --headerPosition;
                  if(headerPosition < 0) {
                     found = false;
                     break;
                  }
               }

               if(!found) {
                  headerPosition = -1;
               }

               if(headerPosition != -1) {
                  adapter = parent.getAdapter();
                  if(adapter != null) {
                     int viewType = adapter.getItemViewType(headerPosition);
                     Pair<Integer, ? extends RecyclerView.ViewHolder> cached = this.stickyHeader;
                     boolean reuse = false;
                     // The cached holder is reused only if it is for the same position and its
                     // view type still matches what the adapter reports now; otherwise a new
                     // holder is created and bound.
                     if(cached != null && cached.getFirst().intValue() == headerPosition) {
                        cached = this.stickyHeader;
                        if(cached != null) {
                           RecyclerView.ViewHolder cachedHolder = cached.getSecond();
                           if(cachedHolder != null && cachedHolder.getItemViewType() == viewType) {
                              reuse = true;
                           }
                        }
                     }

                     if(reuse) {
                        cached = this.stickyHeader;
                        if(cached != null) {
                           RecyclerView.ViewHolder cachedHolder = cached.getSecond();
                           if(cachedHolder != null) {
                              headerView = cachedHolder.itemView;
                           } else {
                              headerView = null;
                           }
                        } else {
                           headerView = null;
                        }
                     } else {
                        RecyclerView.Adapter creatingAdapter = parent.getAdapter();
                        RecyclerView.ViewHolder headerHolder;
                        if(creatingAdapter != null) {
                           headerHolder = creatingAdapter.createViewHolder(parent, viewType);
                        } else {
                           headerHolder = null;
                        }

                        if(headerHolder != null) {
                           RecyclerView.Adapter bindingAdapter = parent.getAdapter();
                           if(bindingAdapter != null) {
                              // This holder is never added to the list as a child, so it is
                              // measured, laid out and drawn by hand below.
                              bindingAdapter.onBindViewHolder(headerHolder, headerPosition);
                           }

                           // Measure and lay out the detached header against the list's size and padding
                           View itemView = headerHolder.itemView;
                           // EXACTLY width and UNSPECIFIED height, so the header fills the width
                           // and takes whatever height it asks for.
                           int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
                           int heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.UNSPECIFIED);
                           int paddingLeft = parent.getPaddingLeft();
                           // getChildMeasureSpec subtracts the padding and applies the header's
                           // layout params. Example: a 1080 px list with 24 px padding on each
                           // side and MATCH_PARENT gives an exact width of 1032.
                           int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec, parent.getPaddingRight() + paddingLeft, itemView.getLayoutParams().width);
                           int paddingTop = parent.getPaddingTop();
                           itemView.measure(childWidthSpec, ViewGroup.getChildMeasureSpec(heightSpec, parent.getPaddingBottom() + paddingTop, itemView.getLayoutParams().height));
                           // The view is laid out at the origin; its place on screen comes later
                           // from translating the canvas.
                           itemView.layout(0, 0, itemView.getMeasuredWidth(), itemView.getMeasuredHeight());
                           // A holder is cached only once it has been created; without an adapter
                           // nothing is cached and headerView stays null.
                           this.stickyHeader = new Pair(Integer.valueOf(headerPosition), headerHolder);
                        }

                        if(headerHolder != null) {
                           headerView = headerHolder.itemView;
                        } else {
                           headerView = null;
                        }
                     }
                  }
               }
            }

            if(headerView != null) {
               View contactView = null;
               // Since the view is laid out at 0, its bottom is its measured height, and
               // contactPoint is where its lower edge sits below the top padding.
               int bottom = headerView.getBottom();
               int contactPoint = parent.getPaddingTop() + bottom;
               int childCount = parent.getChildCount();

               // Find the child that sits under the bottom edge of the sticky header
               for(int index = 0; index < childCount; ++index) {
                  View child = parent.getChildAt(index);
                  Rect bounds = new Rect();
                  parent.getDecoratedBoundsWithMargins(child, bounds);
                  // The chosen child covers the contact point: its top is at or above it and its
                  // bottom is below it.
                  if(bounds.bottom > contactPoint && bounds.top <= contactPoint) {
                     contactView = child;
                     break;
                  }
               }

               // If no child crosses the contact point, the header is not drawn in this frame.
               if(contactView != null) {
                  // In the pushing case, a 100 px header with the next header's top at 60 and no
                  // padding is shifted by 60 - 100 = -40, so its bottom meets the incoming header.
                  if(this.headerPredicate.invoke(parent.getChildAdapterPosition(contactView)).booleanValue()) {
                     // The next header pushes the sticky one out of view
                     int paddingTop = parent.getPaddingTop();
                     canvas.save();
                     if(!this.fade) {
                        canvas.clipRect(0, paddingTop, canvas.getWidth(), headerView.getHeight() + paddingTop);
                     } else {
                        // Alpha follows how far the incoming header's top is below the padding,
                        // relative to that header's height: 30 px into a 120 px header gives
                        // 30/120*255, truncated to 63.
                        canvas.saveLayerAlpha(new RectF(0.0F, 0.0F, (float)canvas.getWidth(), (float)canvas.getHeight()), (int)((float)(contactView.getTop() - paddingTop) / (float)contactView.getHeight() * (float)255));
                     }

                     canvas.translate(0.0F, (float)(contactView.getTop() - headerView.getHeight()));
                     headerView.draw(canvas);
                     // saveLayerAlpha adds a second save, so the fade path restores twice to keep
                     // saves and restores balanced.
                     if(this.fade) {
                        canvas.restore();
                     }

                     canvas.restore();
                  } else {
                     // No header is under the contact point, so the header is drawn fully pinned
                     // just below the top padding.
                     int paddingTop = parent.getPaddingTop();
                     canvas.save();
                     canvas.translate(0.0F, (float)paddingTop);
                     headerView.draw(canvas);
                     canvas.restore();
                  }
               }
            }
         }
      }

   }
}
