/*
 * Pins the header of the first visible item's section to the top of a list using a
 * LinearLayoutManager. onDrawOver finds that header, binds it into a detached ViewHolder kept in
 * cachedHeader, and draws it. It is either pushed up by the next header, shifted below a
 * pinnedOffset band, or placed at the top padding. Adapter and layout listeners clear the cache,
 * and TouchInterceptor uses the cached position to swallow touches on the header.
 */
package app.screens

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

// Draws the header of the first visible section pinned at the top of the list.
class StickyHeaderDecoration(
parent: RecyclerView,
private val pinnedOffset: Int = 0,
private val isHeader: (position: Int) -> Boolean,
): RecyclerView.ItemDecoration() {

    /**
     * Only an adapter already set at construction is observed. If there is none, only layout
     * changes clear the cache.
     */
    init {
        parent.adapter?.registerAdapterDataObserver(AdapterChangeObserver(this))
        parent.addOnLayoutChangeListener(LayoutChangeCleaner(this))
        parent.addOnItemTouchListener(TouchInterceptor(this))
    }

    class AdapterChangeObserver(
        private val stickyHeaderDecoration: StickyHeaderDecoration,
    ): RecyclerView.AdapterDataObserver() {
        /**
         * Only full onChanged notifications clear the cache. Item-range notifications keep the old
         * holder until the position or view type differs or a layout change happens.
         */
        override fun onChanged() {
            stickyHeaderDecoration.cachedHeader = null
        }
    }

    class LayoutChangeCleaner(
        private val stickyHeaderDecoration: StickyHeaderDecoration,
    ): View.OnLayoutChangeListener {
        override fun onLayoutChange(view: View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
            stickyHeaderDecoration.cachedHeader = null
        }
    }

    class TouchInterceptor(
        private val stickyHeaderDecoration: StickyHeaderDecoration,
    ): RecyclerView.OnItemTouchListener {
        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
            // Returns false when nothing is cached or no laid-out child exists at that position,
            // so touches reach the list.
            val view = (rv.layoutManager as LinearLayoutManager)
                .findViewByPosition(stickyHeaderDecoration.cachedHeader?.first ?: return false) ?: return false

            // Intercepts touches at or above the bottom of the real item view at the cached
            // position. Because onTouchEvent is empty, those events are consumed.
            return e.y.toInt() <= view.bottom
        }

        override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}

        override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}

    }

    private val headerPaint: Paint = Paint().apply { color = -1 }
    /**
     * Adapter position and holder of the last built header, reused across frames to avoid
     * rebinding.
     */
    private var cachedHeader: Pair<Int, RecyclerView.ViewHolder>? = null

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)

        val layoutManager = parent.layoutManager as LinearLayoutManager
        val position = layoutManager.findFirstVisibleItemPosition()
        if (position == RecyclerView.NO_POSITION) {
            return
        }


        val header = parent.adapter?.let { adapter ->
            var pos = position
            // Walks back to the nearest header. With headers at 0 and 5 and the first visible item
            // at 7, it checks 7, then 6, then stops at 5. If no header is found, it falls back to
            // 0.
            while (!isHeader(pos)) {
                pos--
                if (pos < 0) {
                    pos = 0
                    break
                }
            }

            val headerType = adapter.getItemViewType(pos)
            val header = cachedHeader
            if (header != null && header.first == pos && header.second.itemViewType == headerType) {
                header.second.itemView
            } else {
                // The holder lives outside the RecyclerView, so it must be measured and laid out
                // by hand before draw renders anything.
                adapter.createViewHolder(parent, headerType)?.let { holder ->
                    adapter.onBindViewHolder(holder, pos)
                    val headerView = holder.itemView
                    val widthSpec = View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY)
                    val heightSpec = View.MeasureSpec.makeMeasureSpec(parent.height, View.MeasureSpec.UNSPECIFIED)
                    // Width is exact minus horizontal padding. A 1080 px list with 16 px padding
                    // on each side gives a MATCH_PARENT header of 1048 px, while the height may
                    // wrap.
                    val childWidth = ViewGroup.getChildMeasureSpec(widthSpec, parent.paddingLeft + parent.paddingRight, headerView.layoutParams.width)
                    val childHeight = ViewGroup.getChildMeasureSpec(heightSpec, parent.paddingTop + parent.paddingBottom, headerView.layoutParams.height)
                    headerView.measure(childWidth, childHeight)
                    headerView.layout(0, 0, headerView.measuredWidth, headerView.measuredHeight)
                    cachedHeader = Pair(pos, holder)
                    holder.itemView
                }
            }

        }

        if (header != null) {
            // The header is laid out at 0, so its bottom equals its height. Adding paddingTop
            // gives the y where the pinned header ends.
            val limit = header.bottom + parent.paddingTop

            var nextHeader: View? = null

            for (idx in 0 until parent.childCount) {
                val child: View = parent.getChildAt(idx)
                val childBounds = Rect().also { parent.getDecoratedBoundsWithMargins(child, it) }

                // Finds the child straddling that line. If none does, nothing is drawn this frame.
                if (childBounds.bottom > limit && childBounds.top <= limit) {
                    // We found a view that starts in the next "block" of views
                    nextHeader = child
                    break
                }
            }

            if (nextHeader != null) {
                val position = parent.getChildAdapterPosition(nextHeader)
                if (isHeader(position)) {
                    c.save()
                    // Pushes the header up ahead of the next one. A 100 px header with the next
                    // header's top at 60 is drawn at -40.
                    c.translate(0f, (nextHeader.top - header.height).toFloat())
                    header.draw(c)
                    c.restore()

                    c.drawRect(0F, 0F, header.width.toFloat(), pinnedOffset.toFloat(), headerPaint)
                } else if (pinnedOffset > 0) {
                    c.save()
                    c.translate(0F, pinnedOffset.toFloat())
                    header.draw(c)
                    c.restore()

                    c.drawRect(0F, 0F, header.width.toFloat(), pinnedOffset.toFloat(), headerPaint)

                } else {
                    // Otherwise the header is drawn just below the list's top padding.
                    c.save()
                    c.translate(0f, parent.paddingTop.toFloat())
                    header.draw(c)
                    c.restore()
                }
            }
        }
    }
}
