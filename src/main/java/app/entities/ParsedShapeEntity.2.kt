/*
 * Holds a shape's identifiers, color and path; id may be omitted and then defaults to null.
 */
package app.entities

data class ParsedShapeEntity(
    val shapeId: Long,
    val parsedImageId: Long,
    val color: Int,
    val path: String,
    val id: Long? = null
)
