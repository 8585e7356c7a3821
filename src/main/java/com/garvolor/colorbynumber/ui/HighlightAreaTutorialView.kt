/*
 * Fills the view with the tutorial background color and cuts rounded transparent holes at the
 * given rects, so content below shows through only there. The CLEAR xfermode erases pixels inside
 * the view's own hardware layer, set in init, so the cut clears only this view's drawing rather
 * than what lies behind it. Setting a new list redraws only when it differs from the current one.
 */
package com.garvolor.colorbynumber.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat

import com.garvolor.colorbynumber.oilpainting.R

class HighlightAreaTutorialView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val backgroundColor =
        ContextCompat.getColor(context, R.color.tutorial_background)
    private val cornerRadius = context.resources.getDimension(R.dimen.base_image_radius)
    private var highlightRects: List<RectF> = emptyList()

    init {
        setWillNotDraw(false)
        setLayerType(LAYER_TYPE_HARDWARE, null)
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawColor(backgroundColor)
        highlightRects.forEach {
            canvas.drawRoundRect(it, cornerRadius, cornerRadius, paint)
        }
    }

    fun setHighlightViewsRect(viewsRect: List<RectF>) {
        // List equality compares the RectF values element by element, so an equal list skips the
        // redraw.
        if (highlightRects != viewsRect) {
            highlightRects = viewsRect
            invalidate()
        }
    }
}
