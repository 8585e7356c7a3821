/*
 * Sizes a view to the full width its parent offers and to a height equal to the bottom value of
 * the cutout rectangle.
 */
package com.garvolor.common.ui.view.cutout

import android.content.Context
import android.util.AttributeSet
import android.view.View
import cutoutbase.CutoutBaseView

/**
 * A custom view whose height matches the bottom inset of the cutout.
 */
class CutoutBottomView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CutoutBaseView(context, attrs, defStyleAttr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val cutoutRect = getCutoutRect()
        val desiredWidth = View.MeasureSpec.getSize(widthMeasureSpec)
        // The height spec is ignored entirely, so a parent constraint cannot shrink or grow the
        // view, and a bottom of 0 collapses it.
        val desiredHeight = cutoutRect.bottom

        setMeasuredDimension(desiredWidth, desiredHeight)
    }
}
