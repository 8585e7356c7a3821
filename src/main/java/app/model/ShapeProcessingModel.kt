/*
 * Associates a Long id with its ordered list of zoom levels.
 */
package app.model

data class ShapeProcessingModel(
    val id: Long,
    val levels: List<ShapeDrawingZoomLevel>
)
