package com.garvolor.colorbynumber.domain.model

/**
 * A shape coloured on the board together with the colour it took; a batch of these is saved as
 * colouring steps of one picture at one time.
 */
data class ColoringShape(
    val shapeId: ShapeId,
    val color: ColorValue,
)
