/*
 * Builds a palette and a shape list from parsed paths whose list is split into two halves, so
 * shape i pairs path i with path i plus half. Paths 0 and 1 become shapes with indices -2 and -3.
 * The remaining shapes get palette indices in the order their colors are first seen, and a nonzero
 * seed shuffles that order.
 */
package app.shape.layout

import app.model.Colors
import app.model.Shape
import app.svg.parse.ParsedShape
import java.util.Random

class SeededLayoutPlanner : LayoutPlanner {

    override fun planLayout(
        paths: List<ParsedShape>,
        seed: Long,
    ): Pair<Colors, List<Shape>> {
        // For example, with 10 paths the offset is 5, giving the pairs 0-5 and 1-6, then ids 2 to
        // 4 paired with paths 7 to 9.
        val offset = paths.size / 2
        val light = Shape(0L, paths[0].path, paths[offset].path, -2)
        val dark = Shape(1L, paths[1].path, paths[offset + 1].path, -3)
        val colors = mutableListOf<Int>()
        val shapes = mutableListOf<Shape>().apply {add(light); add(dark)}
        val indices = (2 until offset).toMutableList()
        if (seed != 0L) indices.shuffle(Random(seed))
        indices.forEach { id ->
            val left = paths[id]
            val right = paths[id + offset]
            val color = left.color
            val index = when {
                // Transparent colors get index -1 and never enter the palette.
                color in Colors.transparent -> -1
                color !in colors -> {
                    colors.add(color)
                    colors.indexOf(color)
                }
                else -> colors.indexOf(color)
            }
            shapes.add(Shape(id.toLong(), left.path, right.path, index))
        }
        return Pair(Colors(colors), shapes)
    }

}
