package com.garvolor.colorbynumber.domain.model

/**
 * A picture's size and its shapes with their generated paths, the input of number placement.
 */
data class ImageNumbersInfo(
    val size: Size,
    val shapes: List<Shape>,
) {
    data class Shape(
        val shapeId: ShapeId,
        val pathId: PathId,
    )
}
