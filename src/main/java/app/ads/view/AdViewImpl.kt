/*
 * Pairs a View with an optional width and height, each null when unspecified, as a TimerMarker.
 */
package app.ads.view

import android.view.View
import ads.timer.TimerMarker

data class AdViewImpl(
        val view: View,
        val width: Int? = null,
        val height: Int? = null,
): TimerMarker
