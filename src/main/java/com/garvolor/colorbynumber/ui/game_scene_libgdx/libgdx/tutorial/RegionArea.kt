package com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.tutorial

import android.graphics.Rect
import android.graphics.Region
import android.graphics.RegionIterator

/**
 * The number of pixels this region covers: the sum of its rectangles' areas (a 100x50 and a
 * 20x20 rectangle give 5400).
 */
fun Region.pixelArea(): Float {
    val rect = Rect()
    var pixels = 0L
    val iterator = RegionIterator(this)
    while (iterator.next(rect)) {
        pixels += rect.width().toLong() * rect.height()
    }
    return pixels.toFloat()
}
