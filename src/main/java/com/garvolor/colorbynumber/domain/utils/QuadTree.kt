package com.garvolor.colorbynumber.domain.utils

import com.garvolor.colorbynumber.domain.model.RectF

/**
 * A region quad tree of items with bounds: a node holds up to [MAX_ITEMS] items before it splits
 * into four quarters; an item that does not fit wholly in one quarter stays in the node.
 * [retrieve] answers every item that may intersect the given bounds.
 */
class QuadTree<T>(private val level: Int, private val bounds: RectF) {

    /** An item of the tree: its bounds and what it carries. */
    class Item<T>(val bounds: RectF, val data: T)

    private val items = ArrayList<Item<T>>()
    private var nodes: Array<QuadTree<T>>? = null

    fun insert(item: Item<T>) {
        nodes?.let { children ->
            val index = indexOf(item.bounds)
            if (index >= 0) {
                children[index].insert(item)
                return
            }
        }
        items.add(item)
        if (nodes == null && items.size > MAX_ITEMS && level < MAX_LEVELS) {
            split()
            val kept = ArrayList<Item<T>>()
            for (held in items) {
                val index = indexOf(held.bounds)
                if (index >= 0) nodes!![index].insert(held) else kept.add(held)
            }
            items.clear()
            items.addAll(kept)
        }
    }

    fun retrieve(area: RectF): Iterator<Item<T>> {
        val found = ArrayList<Item<T>>()
        collect(area, found)
        return found.iterator()
    }

    private fun collect(area: RectF, found: MutableList<Item<T>>) {
        if (!intersects(bounds, area)) return
        items.filterTo(found) { intersects(it.bounds, area) }
        nodes?.forEach { it.collect(area, found) }
    }

    private fun split() {
        val midX = (bounds.left + bounds.right) / 2
        val midY = (bounds.top + bounds.bottom) / 2
        nodes = arrayOf(
            QuadTree(level + 1, RectF(bounds.left, bounds.top, midX, midY)),
            QuadTree(level + 1, RectF(midX, bounds.top, bounds.right, midY)),
            QuadTree(level + 1, RectF(bounds.left, midY, midX, bounds.bottom)),
            QuadTree(level + 1, RectF(midX, midY, bounds.right, bounds.bottom)),
        )
    }

    // The quarter that wholly holds the bounds, or -1.
    private fun indexOf(rect: RectF): Int =
        nodes!!.indexOfFirst { contains(it.bounds, rect) }

    private fun contains(outer: RectF, inner: RectF) =
        inner.left >= outer.left && inner.right <= outer.right && inner.top >= outer.top && inner.bottom <= outer.bottom

    private fun intersects(a: RectF, b: RectF) =
        a.left <= b.right && b.left <= a.right && a.top <= b.bottom && b.top <= a.bottom

    private companion object {
        const val MAX_ITEMS = 10
        const val MAX_LEVELS = 8
    }
}
