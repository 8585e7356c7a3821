/*
 * Picks the shape zone closest to a touch point within a radius. A cheap bounding-box test first
 * narrows the zones. A bisection on the circle radius then keeps only zones that Android Region
 * intersection still reports as touched. It stops once one zone is left or the radius interval is
 * under half a pixel. The Rect, Region, Path and both candidate lists are reused fields, so calls
 * on one instance must not overlap.
 */
package com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.processor

import android.graphics.Path
import android.graphics.Rect
import android.graphics.Region
import com.garvolor.colorbynumber.domain.model.ShapeId
import toothpick.InjectConstructor

@InjectConstructor
class NearestCandidateFinder constructor() {

    val clipRect = Rect()
    val clipRegion = Region()
    val circlePath = Path()
    val circleRegion = Region()
    val intersectRegion = Region()

    var candidates: ArrayList<Pair<ShapeId, Region>> = ArrayList()
    var nextCandidates: ArrayList<Pair<ShapeId, Region>> = ArrayList()

    fun findNearestCandidate(
        imageWidth: Int,
        imageHeight: Int,
        x: Float,
        y: Float,
        touchRadius: Float,
        touchZones: List<Pair<ShapeId, Region>>,
        isShapeAllowed: (ShapeId) -> Boolean,
    ): ShapeId? {
        candidates.clear()
        val radiusSquared = touchRadius * touchRadius
        touchZones.forEach { shape ->
            if (!isShapeAllowed(shape.first)) return@forEach

            val bounds = shape.second.bounds
            // dx is the horizontal gap from x to the box and is 0 when x lies between left and
            // right; for example, left 100, right 200 and x 90 give dx 10, which is kept with
            // touchRadius 15 when dy is 0.
            val dx = maxOf(bounds.left - x, 0f).coerceAtLeast(maxOf(0f, x - bounds.right))
            val dy = maxOf(bounds.top - y, 0f).coerceAtLeast(maxOf(0f, y - bounds.bottom))

            if (dx * dx + dy * dy <= radiusSquared) {
                candidates.add(shape)
            }
        }

        if (candidates.isEmpty()) return null

        // Clamps the circle's bounding square to the image so that setPath below is clipped to
        // valid pixels.
        val left = maxOf(0, (x - touchRadius).toInt())
        val top = maxOf(0, (y - touchRadius).toInt())
        val right = minOf(imageWidth, (x + touchRadius).toInt())
        val bottom = minOf(imageHeight, (y + touchRadius).toInt())
        clipRect.set(left, top, right, bottom)
        clipRegion.set(clipRect)

        // Larger radii get more iterations; for example, radius 40 halves the interval to 0.3125
        // after seven steps, so the 0.5 check ends the loop before the eighth.
        val iterationsCount = when {
            touchRadius < 32f -> 6
            touchRadius < 128f -> 8
            touchRadius < 512f -> 10
            else -> 12
        }

        var high: Float = touchRadius
        var low: Float = 0f
        var nearest: ShapeId? = null

        // Bisect the circle radius, keeping only candidates the circle still touches
        for (i in 0 until iterationsCount) {
            val mid = (low + high) / 2
            circlePath.reset()
            // coerceAtLeast keeps the circle from having a zero radius.
            circlePath.addCircle(x, y, mid.coerceAtLeast(0.1f), Path.Direction.CW)
            circleRegion.setPath(circlePath, clipRegion)

            nextCandidates.clear()
            candidates.forEach {
                val intersect =
                    intersectRegion.op(circleRegion, it.second, Region.Op.INTERSECT)
                if (intersect) nextCandidates.add(it)
            }

            if (nextCandidates.isNotEmpty()) {
                nearest = nextCandidates[0].first
                if (nextCandidates.size == 1) {
                    return nearest
                }
                // Swapping makes the survivors the candidates for the next, smaller circle and
                // recycles the old list as scratch, which is cleared on the next pass.
                val previousCandidates = candidates
                candidates = nextCandidates
                nextCandidates = previousCandidates
                high = mid
            } else {
                low = mid
            }
            if (high - low < 0.5f) {
                return nearest
            }
        }
        // Null when no tested circle touched any candidate; otherwise the first survivor in
        // touchZones order.
        return nearest
    }

}
