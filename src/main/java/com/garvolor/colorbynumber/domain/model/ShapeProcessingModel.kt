/*
 * Pairs one shape's id with its ordered list of zoom-level drawing data.
 */
package com.garvolor.colorbynumber.domain.model

data class ShapeProcessingModel(
    val id: ShapeId,
    val levels: List<ShapeDrawingZoomLevel>
)
