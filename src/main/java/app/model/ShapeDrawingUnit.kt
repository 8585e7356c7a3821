/*
 * Mutable drawing unit that tracks a target colour against a current colour.
 */
package app.model

data class ShapeDrawingUnit(
    var id: Long,
    var pathId: Int,
    var borderId: Int,
    var colorIndexInPalette: Int,
    val grayscale: Int,
    var targetColor: Int,
    var currentColor: Int,
) {
    /**
     * A body property, so it is null until assigned and is left out of equals, hashCode and copy.
     */
    var outlines: List<ShapeDrawingZoomLevel>? = null

    fun isTargetColorReached() = currentColor == targetColor
}
