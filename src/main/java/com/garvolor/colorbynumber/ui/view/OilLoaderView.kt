/*
 * Draws ten copies of one drawable spaced evenly around the view's centre, with a bright trail
 * that sweeps around once per second. The copies never move; onDraw works out from elapsed time
 * which slot the sweep has reached and fades each copy by how far it trails that slot. It then
 * calls postInvalidate so the next frame is drawn.
 */
package com.garvolor.colorbynumber.ui.view

import android.content.Context
import android.graphics.Canvas
import android.os.SystemClock
import android.util.AttributeSet
import android.view.View
import androidx.core.content.res.ResourcesCompat
import com.garvolor.colorbynumber.oilpainting.R
import kotlin.time.DurationUnit
import kotlin.time.toDuration

internal class OilLoaderView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttrs: Int = 0
) : View(context, attrs, defStyleAttrs) {

  private val elementCount = 10
  private val loaderSize = context.resources.getDimensionPixelSize(R.dimen.gallery_loader_size)
  private val rotationPeriod = 1000L.toDuration(DurationUnit.MILLISECONDS)
  private val elementDrawable = ResourcesCompat.getDrawable(resources, R.drawable.loader_element, null)!!
    .apply { setBounds(0, 0, intrinsicWidth, intrinsicHeight) }

  /**
   * -1 means no frame has been drawn yet; the first onDraw stores the clock here, and every later
   * phase counts from it.
   */
  private var startTime = -1L

  override fun onDraw(canvas: Canvas) {
    if (startTime == -1L) {
      startTime = SystemClock.elapsedRealtime()
    }
    val canvasCenterX = width / 2f
    val canvasCenterY = height / 2f
    val elapsedTime = SystemClock.elapsedRealtime() - startTime

    val elementDrawable = elementDrawable
    val rotationCenterYOffset = canvasCenterX - elementDrawable.intrinsicHeight / 2f

    val rotationPeriod = rotationPeriod.inWholeMilliseconds
    // Phase within one period: 2350 ms elapsed gives 350 / 1000 = 0.35, which is 126 degrees.
    val rotationPercentage = (elapsedTime % rotationPeriod) / rotationPeriod.toFloat()
    val rotationDegrees = rotationPercentage * 360f

    canvas.save()
    canvas.translate(
      canvasCenterX - elementDrawable.intrinsicWidth / 2f,
      canvasCenterY - elementDrawable.intrinsicHeight / 2f
    )
    // Shifts up from the centred spot by rotationCenterYOffset, so the rotate pivot below, offset
    // back down by the same amount, lands on the canvas centre.
    canvas.translate(0f, -rotationCenterYOffset)

    val elementCount = elementCount
    val elementCountRotationIncrement = 360f / elementCount
    // The slot the sweep has reached, as a fraction: 126 / 36 = 3.5.
    val rotationElementPosition = rotationDegrees / elementCountRotationIncrement
    // With position 3.5, slot 3 is 0.5 behind and gets alpha 243, and slot 0 is 3.5 behind and
    // gets 166. Slot 4, just ahead, counts as 9.5 behind and gets 13, so brightness fades behind
    // the sweep and jumps at its front.
    repeat(elementCount) { position ->
      val distanceFromRotationElement = if (position > rotationElementPosition) {
        elementCount - (position - rotationElementPosition)
      } else {
        rotationElementPosition - position
      }
      val alpha = 255 - ((distanceFromRotationElement / elementCount) * 255).toInt()
      elementDrawable.alpha = alpha
      // The canvas is not restored between copies, so each rotate adds another 36 degrees to the
      // last.
      if (position > 0) {
        canvas.rotate(
          elementCountRotationIncrement,
          elementDrawable.intrinsicWidth / 2f,
          elementDrawable.intrinsicHeight / 2f + rotationCenterYOffset
        )
      }
      elementDrawable.draw(canvas)
    }
    canvas.restore()

    postInvalidate()
  }

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    val widthSpecMode = MeasureSpec.getMode(widthMeasureSpec)
    // AT_MOST and UNSPECIFIED both fall back to loaderSize, without checking the AT_MOST limit.
    val width = if (widthSpecMode == MeasureSpec.EXACTLY) {
      MeasureSpec.getSize(widthMeasureSpec)
    } else {
      loaderSize
    }
    val heightSpecMode = MeasureSpec.getMode(heightMeasureSpec)
    val height = if (heightSpecMode == MeasureSpec.EXACTLY) {
      MeasureSpec.getSize(heightMeasureSpec)
    } else {
      loaderSize
    }
    setMeasuredDimension(
      MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
      MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
    )
  }
}
