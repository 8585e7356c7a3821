/*
 * A view that takes the full width it is offered and sets its height to the bottom edge of the
 * cutout rect that CutoutHelper computes for it.
 */
package com.garvolor.colorbynumber.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View

import cutout.CutoutHelper

import widget.CutoutBaseView

class CutoutBottomView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CutoutBaseView(context, attrs, defStyleAttr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The height in the measure spec is ignored; only cutout.bottom decides it.
        val cutout = CutoutHelper.getCutoutRect(this, 8, 8)
        setMeasuredDimension(View.MeasureSpec.getSize(widthMeasureSpec), cutout.bottom)
    }
}
