/*
 * A mutable point ordered only by its distance, so points at equal distances compare as 0 whatever
 * their positions.
 */
package com.garvolor.colorbynumber.domain.model

class ShapeDrawingPoint(
    var position: PointF,
    var distance: Float
): Comparable<ShapeDrawingPoint> {

    override fun compareTo(other: ShapeDrawingPoint): Int = when {
        distance < other.distance -> -1
        distance == other.distance -> 0
        else -> 1
    }
}
