/*
 * Groups sized drawing units with their palette choice into one image value.
 */
package app.model

data class ShapeDrawingImage(
    val id: Long,
    val size: Size,
    val shapes: List<ShapeDrawingUnit>,
    val palette: ImageChoice
) {
    /**
     * Declared in the class body, so equals, hashCode and copy ignore it.
     */
    var modified = false
}
