/*
 * Immutable record of an integer id, a colour value and a path string.
 */
package app.model

data class ShapeEntity(
    val id: Int,
    val color: Int,
    val path: String
)
