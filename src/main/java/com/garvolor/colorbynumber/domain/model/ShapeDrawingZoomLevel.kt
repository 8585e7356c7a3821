/*
 * Groups a scale value with a list of drawing points.
 */
package com.garvolor.colorbynumber.domain.model

data class ShapeDrawingZoomLevel(
    val scale: Float,
    val points: List<ShapeDrawingPoint>
)
