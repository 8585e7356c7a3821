/*
 * Draws the text itself, line by line, at each line's left edge and baseline from the layout,
 * offset by the total padding.
 */
package com.garvolor.colorbynumber.ui

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

@Suppress("unused")
class ExtraPaddingTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs, 0) {

    override fun onDraw(canvas: Canvas) {
        paint.color = currentTextColor
        val text = text.toString()
        // super.onDraw is never called, so only plain text in the current text color is painted,
        // one substring for each layout line.
        for (i in 0 until layout.lineCount) {
            canvas.drawText(text.substring(layout.getLineStart(i), layout.getLineEnd(i)), layout.getLineLeft(i) + totalPaddingLeft, layout.getLineBaseline(i) + totalPaddingTop.toFloat(), paint)
        }
    }

}
