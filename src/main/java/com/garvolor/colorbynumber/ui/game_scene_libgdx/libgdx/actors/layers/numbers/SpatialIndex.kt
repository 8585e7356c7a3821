package com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.layers.numbers

import com.garvolor.colorbynumber.domain.model.RectF
import kotlin.math.max
import kotlin.math.min

/**
 * A quadtree over the numbers layer ([com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.layers.NumbersLayerActor]):
 * the labels' boxes go in ([insert]) and the ones touching the visible part of the board come out
 * ([retrieve]). Boxes may be given either way up (the layer's are y-up: top > bottom); a box with
 * no area (a label not sized yet) is a point and is found by any query that contains it, edges
 * included. A node holds up to [MAX_ENTRIES] boxes before it splits into four quarters; a box that
 * does not fit into one quarter stays in the node.
 */
class SpatialIndex(private val depth: Int, bounds: RectF) {

    /** A label's box and the label. */
    class Entry(val rect: RectF, val data: Any)

    private val minX = min(bounds.left, bounds.right)
    private val maxX = max(bounds.left, bounds.right)
    private val minY = min(bounds.top, bounds.bottom)
    private val maxY = max(bounds.top, bounds.bottom)

    private val entries = ArrayList<Entry>()
    private var children: Array<SpatialIndex>? = null

    fun insert(entry: Entry) {
        val children = children
        if (children != null) {
            val child = children.firstOrNull { it.contains(entry.rect) }
            if (child != null) {
                child.insert(entry)
                return
            }
            entries.add(entry)
            return
        }
        entries.add(entry)
        if (entries.size > MAX_ENTRIES && depth < MAX_DEPTH) split()
    }

    /** Every entry whose box touches [area] (edges included). */
    fun retrieve(area: RectF): List<Entry> {
        val result = ArrayList<Entry>()
        retrieve(
            min(area.left, area.right), min(area.top, area.bottom),
            max(area.left, area.right), max(area.top, area.bottom),
            result,
        )
        return result
    }

    private fun retrieve(x0: Float, y0: Float, x1: Float, y1: Float, result: MutableList<Entry>) {
        if (x1 < minX || x0 > maxX || y1 < minY || y0 > maxY) return
        entries.forEach { entry ->
            val r = entry.rect
            if (min(r.left, r.right) <= x1 && max(r.left, r.right) >= x0 &&
                min(r.top, r.bottom) <= y1 && max(r.top, r.bottom) >= y0
            ) {
                result.add(entry)
            }
        }
        children?.forEach { it.retrieve(x0, y0, x1, y1, result) }
    }

    private fun contains(rect: RectF): Boolean =
        min(rect.left, rect.right) >= minX && max(rect.left, rect.right) <= maxX &&
            min(rect.top, rect.bottom) >= minY && max(rect.top, rect.bottom) <= maxY

    private fun split() {
        val midX = (minX + maxX) / 2f
        val midY = (minY + maxY) / 2f
        val quarters = arrayOf(
            SpatialIndex(depth + 1, RectF(minX, maxY, midX, midY)),
            SpatialIndex(depth + 1, RectF(midX, maxY, maxX, midY)),
            SpatialIndex(depth + 1, RectF(minX, midY, midX, minY)),
            SpatialIndex(depth + 1, RectF(midX, midY, maxX, minY)),
        )
        children = quarters
        val held = ArrayList(entries)
        entries.clear()
        held.forEach { insert(it) }
    }

    private companion object {
        const val MAX_ENTRIES = 8
        const val MAX_DEPTH = 8
    }
}
