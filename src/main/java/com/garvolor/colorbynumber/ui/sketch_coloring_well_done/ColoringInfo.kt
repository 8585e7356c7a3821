package com.garvolor.colorbynumber.ui.sketch_coloring_well_done

import android.graphics.Path
import com.garvolor.colorbynumber.domain.model.Size

/** One shape of a colouring animation: its path and the colour it is painted in. */
class ColoredShape(
    val path: Path,
    val color: Int,
)

/**
 * What [ColoringImageView] animates: the shapes to paint in order, alone (StepsColoringInfo) or
 * over a background and under an outline (ImageColoringInfo).
 *
 * StepsColoringInfo is always paired with SingleImageCanvas and ImageColoringInfo with
 * LayeredImageCanvas. draw() throws IllegalStateException on any other pairing. shapesCount
 * must not exceed coloringSteps.size, because the draw loops index coloringSteps up to it.
 */
sealed class ColoringInfo {
    class StepsColoringInfo(
        val coloringSteps: List<ColoredShape>,
        override val pathsSize: Size,
        override val shapesCount: Int = coloringSteps.size,
    ) : ColoringInfo()

    class ImageColoringInfo(
        val bgImage: String?,
        val bgShapes: List<ColoredShape>,
        val coloringSteps: List<ColoredShape>,
        val outlineShapes: List<ColoredShape>,
        override val pathsSize: Size,
        override val shapesCount: Int = coloringSteps.size,
    ) : ColoringInfo()

    abstract val pathsSize: Size
    abstract val shapesCount: Int
}
