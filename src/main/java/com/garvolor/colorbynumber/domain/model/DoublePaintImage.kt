/*
 * Holds one picture's size, palette and shapes, each shape with two paths.
 */
package com.garvolor.colorbynumber.domain.model

data class DoublePaintImage(
  val id: ImageId,
  val width: Int,
  val height: Int,
  val shapes: List<DoublePaintShape>,
  val palette: Colors
)
