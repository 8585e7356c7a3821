/*
 * Acts as a spacer whose height equals the top safe inset of the display cutout and whose width is
 * the size from the width spec. It gets the same zero-height fallbacks as CutoutRecyclerView. In
 * the layout editor it uses a fixed height and marks its bounds with two black diagonals.
 */
package com.garvolor.colorbynumber.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Build
import android.util.AttributeSet
import android.widget.FrameLayout

import androidx.appcompat.app.AppCompatActivity

class CutoutTopView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0) {

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        if (canvas != null && isInEditMode) {
            canvas.drawLine(0f, 0f, measuredWidth.toFloat(), measuredHeight.toFloat(), Paint().apply { color = Color.BLACK })
            canvas.drawLine(measuredWidth.toFloat(), 0f, 0f, measuredHeight.toFloat(), Paint().apply { color = Color.BLACK })
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var topCutoutHeight = 0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            topCutoutHeight = (context as? AppCompatActivity)?.window?.decorView?.rootWindowInsets?.displayCutout?.safeInsetTop ?: 0
        }
        if (isInEditMode) {
            // Gives the spacer a visible height in the editor, where no real cutout is available.
            topCutoutHeight = 128
        }
        // The height spec is ignored, so the parent cannot stretch or shrink this view.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), topCutoutHeight)
    }
}
