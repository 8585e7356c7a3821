/*
 * A mutable two-float point whose coordinates both default to zero.
 */
package com.garvolor.colorbynumber.domain.model

data class PointF(
    var x: Float = 0f,
    var y: Float = 0f,
)
