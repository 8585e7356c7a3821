/*
 * Contract that turns parsed shapes and a seed into a palette and a list of shapes.
 */
package app.shape.layout

import app.model.Colors
import app.model.Shape
import app.svg.parse.ParsedShape

interface LayoutPlanner {
    fun planLayout(paths: List<ParsedShape>, seed: Long): Pair<Colors, List<Shape>>
}
