/*
 * Fits its first child, sized by the width and height in its layout params, into the space the
 * parent offers by scaling it uniformly, and centres the scaled child by choosing its pivot.
 * onMeasure measures the child at its declared size, applies the smaller of the two fit ratios as
 * its scale, and takes the pivot from calculatePivotX and calculatePivotY.
 */
package com.garvolor.colorbynumber.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.FrameLayout
import com.garvolor.common.ui.DisplayUtils

internal class ScaleWidthFrameLayout @JvmOverloads constructor(
  context: Context,
  attributeSet: AttributeSet? = null,
) : FrameLayout(context, attributeSet) {

  init {
    Paint(Paint.ANTI_ALIAS_FLAG).apply {
      color = Color.BLACK
      strokeWidth = DisplayUtils.dpToPx(context, 1f)
      textSize = DisplayUtils.dpToPx(context, 10f)
    }

    clipChildren = false
    clipToPadding = false
  }

  fun calculatePivotX(
    outerWidth: Int,
    innerWidth: Int,
    scale: Float,
  ): Float {
    return when (scale) {
      0f -> innerWidth / 2f
      // At scale 1 the pivot has no effect, and the formula below would divide by zero.
      1f -> 0f
      else -> {
        val outerCenterX = outerWidth / 2f
        val scaledInnerHalfWidth = (innerWidth * scale) / 2f
        // Scaling about pivot p puts the left edge at p(1 - s); solving for a scaled centre at
        // outerWidth / 2 gives this. For outer 400, inner 800 and scale 0.5: (200 - 200) / 0.5 =
        // 0.
        val pivotX = (outerCenterX - scaledInnerHalfWidth) / (1f - scale)
        return pivotX
      }
    }
  }

  fun calculatePivotY(
    outerHeight: Int,
    innerHeight: Int,
    scale: Float,
  ): Float {
    return when (scale) {
      0f -> innerHeight / 2f
      1f -> 0f
      else -> {
        val outerCenterY = outerHeight / 2f
        val scaledInnerHalfHeight = (innerHeight * scale) / 2f
        // For outer 400, inner 600 and scale 0.5: (200 - 150) / 0.5 = 100, so the scaled child
        // spans 50 to 350.
        val pivotY = (outerCenterY - scaledInnerHalfHeight) / (1f - scale)
        return pivotY
      }
    }
  }

  override fun dispatchDraw(canvas: Canvas) {
    super.dispatchDraw(canvas)
  }

  override fun onMeasure(
    widthMeasureSpec: Int,
    heightMeasureSpec: Int,
  ) {
    val maxWidth = MeasureSpec.getSize(widthMeasureSpec)
    val maxHeight = MeasureSpec.getSize(heightMeasureSpec)

    // Only the first child is scaled, and at least one child must be present.
    val innerView = getChildAt(0)
    val innerViewLayoutParams = innerView.layoutParams

    val innerWidth = innerViewLayoutParams.width
    val innerHeight = innerViewLayoutParams.height

    // The smaller ratio wins so that both sides fit: 400 x 400 for an 800 x 600 child gives
    // min(0.5, 0.67) = 0.5.
    val minScale = minOf(maxWidth.toFloat() / innerWidth, maxHeight.toFloat() / innerHeight)

    innerView.measure(
      MeasureSpec.makeMeasureSpec(innerViewLayoutParams.width, MeasureSpec.EXACTLY),
      MeasureSpec.makeMeasureSpec(innerViewLayoutParams.height, MeasureSpec.EXACTLY),
    )
    innerView.scaleX = minScale
    innerView.scaleY = minScale

    val pivotX = calculatePivotX(maxWidth, innerWidth, minScale)
    val pivotY = calculatePivotY(maxHeight, innerHeight, minScale)

    innerView.pivotX = pivotX
    innerView.pivotY = pivotY

    setMeasuredDimension(
      MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.EXACTLY),
      MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.EXACTLY)
    )
  }
}
