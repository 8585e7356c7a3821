/*
 * onMeasure sizes an offscreen bitmap and canvas to the view. onDraw renders the ImageView's
 * normal drawing into that canvas instead of the screen, then copies the bitmap onto the real
 * canvas a quarter turn clockwise. Nothing appears until a measure with positive width and height
 * has run.
 */
package com.garvolor.colorbynumber.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.util.AttributeSet
import android.widget.ImageView

/**
 * Draws the image into an offscreen bitmap and paints that bitmap rotated by 90 degrees.
 */
internal class RotatedImageView(context: Context, attrs: AttributeSet?) : ImageView(context, attrs, 0) {

    /**
     * Replaced on every measure with a positive size, and never reused across sizes.
     */
    private var bitmap: Bitmap? = null
    private var canvas: Canvas? = null
    private var srcRect: Rect? = null
    private var dstRect: Rect? = null

    override fun onDraw(canvas: Canvas) {
        if (this.canvas != null) {
            // Cleared each frame so pixels from the previous frame do not show through transparent
            // areas.
            bitmap?.eraseColor(Color.TRANSPARENT)
            super.onDraw(this.canvas!!)
            canvas.save()
            canvas.rotate(90f)
            // After the 90 degree turn about the origin, content would land left of the view.
            // Translating by -width along the rotated y axis brings it back into 0..width.
            canvas.translate(0f, (-width).toFloat())
            if (bitmap != null) {
                canvas.drawBitmap(bitmap!!, srcRect, dstRect!!, null)
            }
            canvas.restore()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (measuredHeight > 0 && measuredWidth > 0) {
            val bmp = Bitmap.createBitmap(measuredWidth, measuredHeight, Bitmap.Config.ARGB_8888)
            bitmap = bmp
            canvas = Canvas(bmp)
            srcRect = Rect(0, 0, measuredWidth, measuredHeight)
            // Width and height are swapped, so the bitmap is scaled into a transposed area. For
            // example, a 200x100 view draws into 100 wide by 200 tall, which becomes 200x100 once
            // rotated.
            dstRect = Rect(0, 0, measuredHeight, measuredWidth)
        }
    }
}
