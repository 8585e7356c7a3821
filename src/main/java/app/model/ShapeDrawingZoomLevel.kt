/*
 * Pairs a scale factor with the weighted points for that level.
 */
package app.model

data class ShapeDrawingZoomLevel(
    val scale: Float,
    val points: List<WeightedPoint>
)
