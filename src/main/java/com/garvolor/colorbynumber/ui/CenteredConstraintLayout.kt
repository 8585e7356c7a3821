/*
 * Vertically centers this layout inside a taller container by setting translationY after each
 * measure. setParentContainer records the container's height. If that height is still zero and the
 * container has not been laid out, it waits for the container's first layout. Each path that
 * records a height requests a new layout, so onMeasure applies the offset.
 */
package com.garvolor.colorbynumber.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat

/**
 * LAYOUT FOR ALIGNMENT
 */
@Suppress("unused")
class CenteredConstraintLayout(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0) {

    /**
     * This is -1 until setParentContainer runs. Passing a null container sets it to 0, which turns
     * the shift off.
     */
    private var parentHeight = -1

    fun setParentContainer(container: ViewGroup?) {
        parentHeight = container?.measuredHeight ?: 0
        if (parentHeight == 0 && container != null) {
            // If the container is already laid out with no pending layout, its height is final
            // even though it is zero, so there is no need to wait.
            if (ViewCompat.isLaidOut(container) && !container.isLayoutRequested) {
                parentHeight = container.measuredHeight
                requestLayout()
            } else {
                // This listener removes itself on the first layout, so later size changes of the
                // container are not picked up.
                container.addOnLayoutChangeListener(object : OnLayoutChangeListener {
                    override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                        v.removeOnLayoutChangeListener(this)
                        parentHeight = v.measuredHeight
                        requestLayout()
                    }
                })
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // For example, a container 1000 tall and a measured height of 600 give a shift of 200.
        // When the container is not taller, any earlier translation is left unchanged.
        if (parentHeight > measuredHeight) {
            translationY = (parentHeight - measuredHeight) / 2f
        }
    }
}
