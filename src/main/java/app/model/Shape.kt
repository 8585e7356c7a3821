/*
 * Immutable record pairing inner and outer path strings with a palette index.
 */
package app.model

data class Shape(
    val id: Long,
    val innerPath: String,
    val outerPath: String,
    val paletteColorIndex: Int
)
