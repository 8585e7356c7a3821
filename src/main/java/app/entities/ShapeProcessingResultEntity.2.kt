/*
 * Pairs a parsed image and a shape with a scale, position and distance; position and distance stay
 * mutable.
 */
package app.entities

data class ShapeProcessingResultEntity(
        val parsedImageId: Long,
        val shapeId: Long,
        val scale: Float,
        var positionX: Float,
        var positionY: Float,
        var distance: Float,
        val id: Long? = null
)
