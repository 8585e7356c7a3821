/*
 * Watches the first item of view type 1 (the header) on every draw and reports its position to an
 * OnStateListener. When the header scrolls up to or past the listener's scroll offset, the view
 * reports that offset and signals the scroll start once; when it comes back below the offset, it
 * reports the header's y and signals that the header is visible. `stateNotified` holds which of
 * the two states is current and also picks how `scrollToHeader` scrolls. Whenever items are
 * appended to the end of the adapter, the list scrolls back to the header.
 */
package com.garvolor.colorbynumber.ui.gallery.ui

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.garvolor.colorbynumber.ui.CustomBackgroundRecyclerview

class GalleryRecyclerView(context: Context, attrs: AttributeSet?) :
    CustomBackgroundRecyclerview(context, attrs, 0) {

    companion object {
        private const val ZERO_OFFSET: Int = 0
    }

    var onStateListener: OnStateListener? = null

    /**
     * True from onScrollStarted until onHeaderVisible, so each callback fires once per change of
     * state.
     */
    private var stateNotified = false

    private var observedAdapter: RecyclerView.Adapter<*>? = null

    private var dataObserver: RecyclerView.AdapterDataObserver? = null

    /**
     * Linear scan that returns the first position whose view type is 1, or NO_POSITION if there is
     * none or the adapter is empty.
     */
    fun findFirstHeaderPosition(adapter: RecyclerView.Adapter<*>): Int {
        for (i in 0 until adapter.itemCount) {
            if (adapter.getItemViewType(i) == 1) {
                return i
            }
        }
        return RecyclerView.NO_POSITION
    }

    /**
     * The offset is always reported, but onScrollStarted only fires on the first call after the
     * header was last seen.
     */
    fun dispatchOffset(f: Float) {
        onStateListener?.onHeaderOffsetChanged(f)
        if (!stateNotified) {
            onStateListener?.onScrollStarted()
            stateNotified = true
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        adapter?.also { adapter ->
            val position = findFirstHeaderPosition(adapter)
            // Casts without checking, so any other layout manager throws ClassCastException here.
            val lm = layoutManager as GridLayoutManager
            val force = (onStateListener?.getScrollOffset() ?: 0).toFloat()
            lm.findViewByPosition(position)?.also { header ->
                if (header.y > force) {
                    onStateListener?.onHeaderOffsetChanged(header.y)
                    if (stateNotified) {
                        onStateListener?.onHeaderVisible()
                        stateNotified = false
                    }
                } else {
                    dispatchOffset(force)
                }
            } ?: dispatchOffset(force)
        }
    }

    override fun setAdapter(adapter: RecyclerView.Adapter<*>?) {
        // Unregistering the old observer first keeps a replaced adapter from scrolling this view.
        dataObserver?.let { observer -> observedAdapter?.unregisterAdapterDataObserver(observer) }
        dataObserver = null
        observedAdapter = null
        super.setAdapter(adapter)
        adapter?.also {
            val observer = object : RecyclerView.AdapterDataObserver() {
                override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                    // Only an insertion that ends at the last item counts as an append: with 20
                    // items after inserting 5 at position 15, 15 + 5 == 20, so the list scrolls.
                    if (positionStart + itemCount == it.itemCount) {
                        this@GalleryRecyclerView.scrollToHeader(ZERO_OFFSET)
                    }
                }
            }
            it.registerAdapterDataObserver(observer)
            observedAdapter = it
            dataObserver = observer
        }
    }

    private fun scrollToHeader(offset: Int) {
        adapter?.also { adapter ->
            val lm = layoutManager as GridLayoutManager
            val position = findFirstHeaderPosition(adapter)
            // When scrolled, the header is pinned at the listener's offset from the top, or at 0
            // with no listener; otherwise it is only brought into view.
            if (stateNotified) {
                lm.scrollToPositionWithOffset(
                    position,
                    onStateListener?.getScrollOffset() ?: offset
                )
            } else {
                lm.scrollToPosition(position)
            }
        }
    }

    interface OnStateListener {
        fun onHeaderVisible()
        fun onHeaderOffsetChanged(transitionY: Float)
        fun onScrollStarted()
        fun getScrollOffset(): Int
    }
}
