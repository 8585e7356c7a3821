package com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.layers.numbers

import com.garvolor.colorbynumber.domain.model.RectF
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The numbers layer's label index as the layer uses it: boxes y-up (top > bottom) over the whole
 * layer, queried with the visible part of the board; labels not sized yet are points.
 */
class SpatialIndexTest {

    /** A label's box centred on (x, y), as NumbersLayerActor.resize inserts it. */
    private fun label(name: String, x: Float, y: Float, w: Float = 10f, h: Float = 10f) =
        SpatialIndex.Entry(RectF(x - w / 2f, y + h / 2f, x + w / 2f, y - h / 2f), name)

    private fun SpatialIndex.namesIn(left: Float, top: Float, right: Float, bottom: Float) =
        retrieve(RectF(left, top, right, bottom)).map { it.data as String }.toSet()

    @Test
    fun visibleAreaFindsTheLabelsOnItAcrossSplitNodes() {
        val index = SpatialIndex(0, RectF(0f, 1000f, 1000f, 0f))
        // A 10 x 10 grid of labels, enough for the index to split several times.
        for (i in 0 until 10) for (j in 0 until 10) {
            index.insert(label("$i,$j", 50f + i * 100f, 50f + j * 100f))
        }
        // One label on the board's centre, over the four quarters' edges.
        index.insert(label("centre", 500f, 500f, w = 40f, h = 40f))

        // The board zoomed on its lower-left quarter (y-up: bottom is 0).
        val lowerLeft = index.namesIn(0f, 500f, 500f, 0f)
        val expected = (0 until 5).flatMap { i -> (0 until 5).map { j -> "$i,$j" } }.toSet() + "centre"
        assertEquals(expected, lowerLeft)

        // A view given the other way up finds the same labels.
        assertEquals(lowerLeft, index.namesIn(0f, 0f, 500f, 500f))

        // A thin strip touching one label's edge (y = 355) only.
        assertEquals(setOf("3,3"), index.namesIn(340f, 360f, 360f, 355f))

        // Outside the layer: nothing.
        assertEquals(emptySet<String>(), index.namesIn(1100f, 1200f, 1300f, 1100f))
    }

    @Test
    fun labelsNotSizedYetAreFoundWhereTheyStand() {
        val index = SpatialIndex(0, RectF(0f, 200f, 200f, 0f))
        repeat(20) { index.insert(label("p$it", 10f * it, 150f, w = 0f, h = 0f)) }

        assertEquals(setOf("p0", "p1", "p2"), index.namesIn(0f, 160f, 20f, 140f))
        assertEquals(emptySet<String>(), index.namesIn(0f, 100f, 200f, 0f))
    }
}
