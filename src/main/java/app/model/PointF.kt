/*
 * Mutable two-float point whose coordinates default to zero.
 */
package app.model

data class PointF (
    var x: Float = 0f,
    var y: Float = 0f
)
