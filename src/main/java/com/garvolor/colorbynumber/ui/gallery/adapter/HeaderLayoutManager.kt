/*
 * A horizontal LinearLayoutManager that, on its first layout with items and a GalleryAdapter,
 * scrolls so the starting item sits centred, then lays out as usual. The RecyclerView captured on
 * attach supplies the adapter and the measured size. The starting position comes from
 * positionHolder, or else from the middle of the adapter's item range.
 */
package com.garvolor.colorbynumber.ui.gallery.adapter

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garvolor.colorbynumber.oilpainting.R
import dimensions.dpToPx
import extensions.PositionHolder
import extensions.dimensionRatioToRatio
import gallery.GalleryAdapter
import kotlin.math.roundToInt

class HeaderLayoutManager(
    private val context: Context,
    private val positionHolder: PositionHolder
) : LinearLayoutManager(context, HORIZONTAL, false) {

    private val itemSpaceRatio = context.getString(R.string.calendar_today_item_space_ratio).dimensionRatioToRatio()

    private var recyclerView: RecyclerView? = null
    private var initialScrollDone = false

    /**
     * Lays out 100dp past each edge, with index 0 for the start and 1 for the end, so neighbouring
     * items are already laid out before they scroll in.
     */
    override fun calculateExtraLayoutSpace(state: RecyclerView.State, extraLayoutSpace: IntArray) {
        val leftSpace = 100
        val rightSpace = 100
        extraLayoutSpace[0] = context.dpToPx(leftSpace)
        extraLayoutSpace[1] = context.dpToPx(rightSpace)
    }

    override fun onAttachedToWindow(view: RecyclerView) {
        recyclerView = view
        super.onAttachedToWindow(view)
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        val recyclerView = recyclerView ?: return

        // Before attach nothing is laid out at all. initialScrollDone is set only after a
        // GalleryAdapter scroll, so with another adapter this check runs on every layout.
        if (initialScrollDone || state.itemCount <= 0) {
            super.onLayoutChildren(recycler, state)
            return
        }

        val adapter = recyclerView.adapter
        val galleryAdapter = if (adapter is GalleryAdapter) adapter else null
        if (galleryAdapter != null) {
            val currentPosition = positionHolder.currentPosition
            // Without a saved position, the middle is rounded down to a multiple of
            // currentList.size: 1000 items and 7 entries give 500 - 500 % 7 = 497.
            val position = currentPosition ?: galleryAdapter.run {
                (itemCount / 2).let { it - it % currentList.size }
            }

            val recyclerViewHeight = recyclerView.measuredHeight
            val itemWidth = (recyclerViewHeight / itemSpaceRatio).roundToInt()
                .coerceAtMost(recyclerView.measuredWidth)

            // The item width is the height divided by itemSpaceRatio, capped at the view's width,
            // and the offset centres that item: width 1080, height 400 and ratio 0.5 give an 800
            // item and a 140 offset.
            val offset = (recyclerView.measuredWidth - itemWidth) / 2
            scrollToPositionWithOffset(position, offset)

            initialScrollDone = true
        }

        super.onLayoutChildren(recycler, state)
    }

}
