/*
 * Ties a shape id to its path and the palette color it uses.
 */
package com.garvolor.colorbynumber.domain.model

data class PaintShape(
    val id: ShapeId,
    val shapePath: ShapePath,
    val paletteColor: Color,
)
