/*
 * A FrameLayout whose only added behaviour is attaching a LayoutChangeListener, built with this
 * layout and 12, to its first child once inflation finishes.
 */
package com.garvolor.common.ui.view.scale

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.FrameLayout
import listeners.LayoutChangeListener
import utils.dpToPx

public class ScaleFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = INITIAL_VALUE
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.color = Color.BLACK
        paint.strokeWidth = dpToPx(1, context)
        paint.textSize = dpToPx(10, context)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Needs at least one child once inflated, because getChildAt(0) returns null for an empty
        // layout and this call then throws.
        getChildAt(0).addOnLayoutChangeListener(LayoutChangeListener(this, 12))
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
    }

    private companion object {
        /**
         * Passed as defStyleAttr when callers give none; 0 means no default style attribute is
         * looked up.
         */
        internal const val INITIAL_VALUE: Int = 0
    }
}
