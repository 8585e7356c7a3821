/*
 * Builds a ShapeDrawingImage from an Image and its saved coloring steps. Each shape becomes a
 * ShapeDrawingUnit holding its current, grayscale and target colors plus outer and inner color
 * indexes looked up through the interactor's shapesContainer. Shapes with a negative palette index
 * take Colors.colorFor(index) for every color; the others use palette[index] and its grayscale
 * from GameLogic.toGrayscale. The yield calls between stages let a long conversion be cancelled or
 * let other coroutines run.
 */
package app.gamescene.interactor

import app.model.Colors
import app.model.IdList
import app.model.Image
import app.model.ImageColoringStep
import app.model.ShapeDrawingImage
import app.model.ShapeDrawingUnit
import app.model.Size
import kotlinx.coroutines.yield

class PrepareDrawingImage(
    private val interactor: GameLogic,
    private val drawing: Image,
    private val steps: List<ImageColoringStep>,
) {
    suspend operator fun invoke(): ShapeDrawingImage {
        val palette = drawing.palette.colors
        val shapes = drawing.shapes.map { shape ->
            yield()
            val index = shape.paletteColorIndex
            // Only the first step with this shape's id counts, so later duplicates are ignored;
            // the search is linear for every shape.
            val step = steps.firstOrNull { it.shapeId == shape.id }
            // A non-null step color wins. Otherwise, for example, index 2 gives the grayscale of
            // palette[2], while index -1 gives Colors.colorFor(-1) and never reads the palette.
            val current = step?.color ?: if (index < 0) {
                Colors.colorFor(index)
            } else {
                GameLogic.toGrayscale(interactor, palette[index])
            }
            yield()
            ShapeDrawingUnit(
                id = shape.id,
                indexOuter = interactor.shapesContainer.colorIndexOf(shape.outerPath),
                indexInner = interactor.shapesContainer.colorIndexOf(shape.innerPath),
                colorIndex = index,
                currentColor = current,
                fillGrayColor = if (index < 0) {
                    Colors.colorFor(index)
                } else {
                    GameLogic.toGrayscale(interactor, palette[index])
                },
                targetColor = if (index < 0) {
                    Colors.colorFor(index)
                } else {
                    palette[index]
                },
            )
        }
        yield()
        // Palette colors are deduplicated before they go into the image, so a palette of A, B, A
        // keeps A only once.
        val paletteIds = IdList().apply {
            for (color in palette) {
                if (!ids.contains(color)) {
                    ids.add(color)
                }
            }
        }
        yield()
        return ShapeDrawingImage(
            id = drawing.id,
            palette = paletteIds,
            paletteSize = Size(
                height = drawing.height,
                width = drawing.width
            ),
            segments = shapes
        )
    }
}
