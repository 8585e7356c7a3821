/*
 * Turns a parsed list of SVG shapes into paint-by-number shapes and the palette they use. The list
 * is read as two halves: entry i of the first half gives a shape's inner path, and entry i +
 * size/2 gives its outer path. The two RECT entries become the canvas background and the outline,
 * with fixed ids 0 and 1 and fixed colors. Each PATH entry becomes a shape whose palette color is
 * reused or newly numbered by its fill, in original or seeded-shuffled order.
 */
package com.garvolor.colorbynumber.domain.data

import com.garvolor.colorbynumber.domain.model.Color
import com.garvolor.colorbynumber.domain.model.ColorIndex
import com.garvolor.colorbynumber.domain.model.Colors
import com.garvolor.colorbynumber.domain.model.DoublePaintShape
import com.garvolor.colorbynumber.domain.model.RandomizeSeed
import com.garvolor.colorbynumber.domain.model.ShapeId
import com.garvolor.colorbynumber.domain.data.IOilProcessor
import com.garvolor.colorbynumber.domain.model.SvgImage.Shape
import com.garvolor.colorbynumber.domain.model.ShapeType
import java.util.Random
import javax.inject.Inject

class OilProcessor @Inject constructor() : IOilProcessor {

    override fun process(
        shapes: List<Shape>,
        randomizeSeed: RandomizeSeed
    ): Pair<Colors, List<DoublePaintShape>> {
        // The second half of the list holds the paired paint of each shape
        val indexOffset = shapes.size / 2

        // Only the first half is classified, and each entry keeps its index so that adding
        // indexOffset finds its pair. Example: 6 shapes give an indexOffset of 3, so shape 1 pairs
        // with shape 4.
        val filteredIds = shapes.subList(0, indexOffset)
            .mapIndexed { index: Int, shape: Shape ->
                index to shape.shapeType
            }

        val rects = filteredIds.filter { it.second == ShapeType.RECT }
        val paths = filteredIds.filter { it.second == ShapeType.PATH }

        // Any count other than exactly two RECT entries throws IllegalStateException before any
        // shape is built. The first RECT by index becomes the background and the second becomes
        // the outline.
        if (rects.size != 2) {
            error("Only 2 background shapes are supported")
        }

        val doublePaintShapes = mutableListOf<DoublePaintShape>()

        val canvasBackgroundShape = DoublePaintShape(
            id = ShapeId(0),
            innerPath = shapes[rects[0].first].path,
            outerPath = shapes[rects[0].first + indexOffset].path,
            paletteColor = Color(
                index = Colors.canvasBackgroundColorNumber,
                value = Colors.canvasBackgroundColor
            ),
        )

        val outlineShape = DoublePaintShape(
            id = ShapeId(1),
            innerPath = shapes[rects[1].first].path,
            outerPath = shapes[rects[1].first + indexOffset].path,
            paletteColor = Color(
                index = Colors.outlineColorNumber,
                value = Colors.outlineColor
            ),
        )

        // Palette indices start at 0 and grow only when a new non-reserved color is first seen, so
        // the indices have no gaps.
        var currentColorIndex = ColorIndex(0)

        val availableColors = mutableListOf<Color>()

        doublePaintShapes.add(canvasBackgroundShape)
        doublePaintShapes.add(outlineShape)

        // Shapes whose type is neither RECT nor PATH are skipped here and appear nowhere in the
        // output.
        val pathToIterate = paths.map { it.first }.toMutableList()

        // The order matters because indices are handed out in iteration order. The same seed gives
        // the same java.util.Random shuffle, and so the same numbering.
        when (randomizeSeed) {
            is RandomizeSeed.Defined -> {
                // Randomize the picture by the seed
                pathToIterate.shuffle(Random(randomizeSeed.value))
            }
            RandomizeSeed.NotDefined -> {
                // Don't randomize the picture, keep the original order
            }
        }

        for (id in pathToIterate) {
            val shapeOne = shapes[id]
            val shapeTwo = shapes[id + indexOffset]

            val parsedColor = shapeOne.color

            // Reserved colors are never added to availableColors, so they take no index and are
            // left out of the returned palette.
            val shapeColor =
                if (parsedColor in Colors.reservedColors) {
                    // Reserved colors are replaced by the unique color
                    Color(
                        Colors.uniqueColorNumber,
                        Colors.uniqueColor
                    )
                } else {
                    // A linear search by value lets repeated fills share one Color. Example: fills
                    // A, B, A get indices 0, 1, 0.
                    val existedShapeWithTheSameColor =
                        availableColors.find { it.value == parsedColor }

                    if (existedShapeWithTheSameColor != null) {
                        // If a color with the same value is already there - use it here
                        existedShapeWithTheSameColor
                    } else {
                        // If there is no color with the same value
                        // Here we need to create the new one and add it to available colors

                        // Increment color index for the next color
                        Color(currentColorIndex, parsedColor).also {
                            availableColors.add(it)
                            currentColorIndex = currentColorIndex.inc()
                        }
                    }
                }

            val filledShape = DoublePaintShape(
                id = ShapeId(id),
                innerPath = shapeOne.path,
                outerPath = shapeTwo.path,
                paletteColor = shapeColor
            )

            doublePaintShapes.add(filledShape)
        }

        // The output list holds the background, then the outline, then the path shapes in
        // iteration order. The palette lists the non-reserved colors in the order they were first
        // seen.
        return Pair(
            Colors(availableColors),
            doublePaintShapes
        )
    }
}
