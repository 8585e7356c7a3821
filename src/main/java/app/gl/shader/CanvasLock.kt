/*
 * Value object bundling a Canvas, its width and height, and the Surface it came from; equality,
 * hash and text form all use the same four fields.
 */
package app.gl.shader

import android.graphics.Canvas
import android.view.Surface

class CanvasLock(val canvas: Canvas, val width: Int, val height: Int, val surface: Surface) {

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is CanvasLock) return false

    if (canvas != other.canvas) return false
    if (width != other.width) return false
    if (height != other.height) return false
    return surface == other.surface
  }

  /**
   * The 31-multiplier hash covers the same fields as equals, so any two equal locks hash alike.
   */
  override fun hashCode(): Int {
    var result = canvas.hashCode()
    result = 31 * result + width
    result = 31 * result + height
    result = 31 * result + surface.hashCode()
    return result
  }

  override fun toString(): String {
    return "CanvasLock(canvas=$canvas, width=$width, height=$height, surface=$surface)"
  }
}
