/*
 * Decides touch interception from the direction of a drag. A move reaches RecyclerView's own
 * interception only when the layout manager can scroll along the axis that moved most since the
 * down event. It also keeps OrientationScrollListener attached when the layout manager changes. It
 * can also hand each down event to the base handling as an up.
 */
package com.garvolor.colorbynumber.ui

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.recyclerview.widget.RecyclerView

import app.screens.OrientationScrollListener

import kotlin.math.abs

@Suppress("unused")
open class OrientationAwareRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs, 0) {

    /**
     * Where the last down event landed; each move's direction is measured from here.
     */
    private var downX = 0f
    private var downY = 0f

    /**
     * When true, each down event reaches the base interception as an up, sent through a copy so
     * the real event is not changed.
     */
    var cancelOnIntercept = false

    init {
        setWillNotDraw(false)
    }

    private val scrollListener: OrientationScrollListener = OrientationScrollListener(this)

    override fun setLayoutManager(layout: LayoutManager?) {
        super.setLayoutManager(layout)
        // Removing first keeps the listener registered only once, even if a layout manager is set
        // more than once.
        removeOnScrollListener(scrollListener)
        addOnScrollListener(scrollListener)
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        // With no layout manager, the base handling applies unchanged.
        val lm = layoutManager ?: return super.onInterceptTouchEvent(e)
        var intercept = true
        when (e.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = e.x
                downY = e.y
                if (cancelOnIntercept) {
                    val copy: MotionEvent = MotionEvent.obtain(e)
                    copy.action = MotionEvent.ACTION_UP
                    val result = super.onInterceptTouchEvent(copy)
                    copy.recycle()
                    return result
                }
            }
            MotionEvent.ACTION_MOVE -> {
                val x = e.x
                val y = e.y
                // Only intercept when the layout manager can scroll along the dominant axis of the move
                intercept = if (abs(y - downY) > abs(x - downX)) lm.canScrollVertically() else lm.canScrollHorizontally()
            }
        }
        // Other actions, such as up or cancel, keep intercept true and go straight to the base
        // handling.
        return if (!intercept) false else super.onInterceptTouchEvent(e)
    }
}
