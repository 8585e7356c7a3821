/*
 * Mutable float rectangle with center and size helpers; width and height go negative when the
 * edges are inverted.
 */
package com.garvolor.colorbynumber.domain.model

data class RectF(
    var left: Float = 0f,
    var top: Float = 0f,
    var right: Float = 0f,
    var bottom: Float = 0f,
) {

    fun centerX(): Float {
        return (left + right) * 0.5f
    }

    fun centerY(): Float {
        return (top + bottom) * 0.5f
    }

    fun height(): Float {
        return bottom - top
    }

    fun width(): Float {
        return right - left
    }
}
