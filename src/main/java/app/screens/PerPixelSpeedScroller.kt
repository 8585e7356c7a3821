/*
 * Smooth scroller whose time per pixel grows with speedFactor and shrinks as screen density rises.
 */
package app.screens

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.LinearSmoothScroller

class PerPixelSpeedScroller(
    view: RecyclerView,
    private val speedFactor: Float,
    context: Context
) : LinearSmoothScroller(context) {

    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
        // The result is milliseconds per pixel: speedFactor 25 at densityDpi 160 gives 25 / 160 =
        // 0.15625.
        return speedFactor / displayMetrics.densityDpi
    }
}
