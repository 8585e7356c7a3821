package com.garvolor.common.ui

import android.content.Context
import kotlin.math.roundToInt

/**
 * Converts between dp and pixels with the display's density.
 */
object DisplayUtils {
    fun dpToPx(context: Context, dp: Float): Float = dp * context.resources.displayMetrics.density

    fun dpToPx(context: Context, dp: Int): Int = dpToPx(context, dp.toFloat()).roundToInt()

    fun pxToDp(px: Float, context: Context): Float = px / context.resources.displayMetrics.density
}

/** The same conversions, as the scene names them. */
typealias UiUtils = DisplayUtils

/** The same conversions, as the screen info names them. */
typealias PixelConverter = DisplayUtils
