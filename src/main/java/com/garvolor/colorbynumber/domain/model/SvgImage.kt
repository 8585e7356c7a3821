package com.garvolor.colorbynumber.domain.model

/**
 * A picture's SVG as the game start reads it: its size and its shapes in document order, each
 * with its path data, fill colour and kind (path or rect).
 */
data class SvgImage(
    val id: ImageId,
    val width: Int,
    val height: Int,
    val shapes: List<Shape>,
) {
    /** One SVG element of the picture. */
    data class Shape(
        val id: ShapeId,
        val path: ShapePath,
        val color: ColorValue,
        val shapeType: ShapeType,
    )
}
