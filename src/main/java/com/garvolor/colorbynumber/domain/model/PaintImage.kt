/*
 * An image as one immutable value, holding its size, its shapes and its palette.
 */
package com.garvolor.colorbynumber.domain.model

data class PaintImage(
    val id: ImageId,
    val width: Int,
    val height: Int,
    val shapes: List<PaintShape>,
    val palette: Colors,
)
