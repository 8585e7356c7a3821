/*
 * Pairs an inner and an outer path for one shape with its palette color.
 */
package com.garvolor.colorbynumber.domain.model

data class DoublePaintShape(
  val id: ShapeId,
  val innerPath: ShapePath,
  val outerPath: ShapePath,
  val paletteColor: Color
)
