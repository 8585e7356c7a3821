/*
 * Vertical grid layout manager for the gallery that can lock vertical scrolling and that reports
 * where the first visible image sits. It keeps the RecyclerView only between attach and detach.
 * After each completed layout, or when a listener is set while items are already laid out,
 * computeFirstImageLayout scans the visible positions for ImageViewHolder items. It returns either
 * the on-screen rect of the first image the listener deems fully visible or just the position of
 * the first image found. Span sizes come from a GallerySpanSizeLookup built with this manager.
 */
package com.garvolor.colorbynumber.ui.gallery

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import galleryholders.ImageViewHolder
import galleryui.GallerySpanSizeLookup
import galleryui.LayoutReadyListener
import viewutils.getAbsoluteViewRect

class GalleryLayoutManager(
    context: Context,
    spanCount: Int
) : GridLayoutManager(context, spanCount, RecyclerView.VERTICAL, false) {

    /**
     * While false, canScrollVertically reports false, so the grid will not scroll vertically.
     */
    var isScrollEnabled: Boolean = true

    private var recyclerView: RecyclerView? = null

    var firstImageLayoutReadyListener: LayoutReadyListener? = null
        set(value) {
            field = value

            if (value != null) {
                val recycler = recyclerView
                // Reports at once only when attached, not mid-layout and holding children;
                // otherwise the next onLayoutCompleted reports. The value must implement
                // FirstImageLayoutListener, or this cast throws.
                if (recycler != null && !recycler.isInLayout && childCount > 0) {
                    computeFirstImageLayout()?.let { (value as FirstImageLayoutListener).onLayoutReady(it) }
                }
            }
        }

    init {
        spanSizeLookup = GallerySpanSizeLookup(this, spanCount)
    }

    override fun canScrollVertically(): Boolean {
        return super.canScrollVertically() && isScrollEnabled
    }

    override fun onAttachedToWindow(view: RecyclerView?) {
        // Stored before super so the reference exists by the time any later layout pass needs it.
        recyclerView = view
        super.onAttachedToWindow(view)
    }

    override fun onDetachedFromWindow(view: RecyclerView?, recycler: RecyclerView.Recycler?) {
        super.onDetachedFromWindow(view, recycler)
        // Once cleared, computeFirstImageLayout returns null until the manager is attached again.
        recyclerView = null
    }

    override fun onLayoutCompleted(state: RecyclerView.State) {
        super.onLayoutCompleted(state)

        // Skipped for an empty adapter, so no callback fires when there are no items.
        if (state.itemCount > 0 && firstImageLayoutReadyListener != null) {
            computeFirstImageLayout()?.let { value -> firstImageLayoutReadyListener?.let { (it as FirstImageLayoutListener).onLayoutReady(value) } }
        }
    }

    private fun computeFirstImageLayout(): LayoutReadyState? {
        val recycler = recyclerView ?: return null
        val listener = firstImageLayoutReadyListener ?: return null

        val first = findFirstVisibleItemPosition()
        val last = findLastVisibleItemPosition()

        // Stays -1 if no visible holder is an ImageViewHolder, giving IndexOnly(-1).
        var firstImagePosition = -1
        for (position in first..last) {
            val holder = recycler.findViewHolderForAdapterPosition(position) as? ImageViewHolder ?: continue
            // One scaled image aborts the whole scan, so no callback is sent for this pass.
            if (holder.itemView.scaleX != 1f || holder.itemView.scaleY != 1f) { // no result while an image is scaled
                return null
            }
            if (firstImagePosition == -1) {
                // Records the first image even if it is only partly visible. For example, with
                // visible positions 3..8 and images at 4 and 5: if 5 is fully visible the result
                // is VisibleImage(rect of 5), and if neither is, it is IndexOnly(4).
                firstImagePosition = holder.layoutPosition
            }
            val rect = getAbsoluteViewRect(holder.itemView)
            if ((listener as FirstImageLayoutListener).isImageFullyVisible(rect)) {
                return LayoutReadyState.VisibleImage(rect)
            }
        }

        return LayoutReadyState.IndexOnly(firstImagePosition)
    }
}
