/*
 * Models the units a painting view draws: a background shape with a fixed color, or a paintable
 * shape with its palette index, target color and texture and draw color arrays. Both reach their
 * geometry through PathInfo, which holds either one path or a fill path plus a separate border
 * path, with bounds.
 */
package com.garvolor.colorbynumber.domain.model

sealed interface IPaintShapeDrawingUnit {

    val shapeId: ShapeId
    val zoomLevels: List<ShapeDrawingZoomLevel>?

    class BgShape(
        override val shapeId: ShapeId,
        val color: ColorValue,
        val pathInfo: PathInfo,
    ) : IPaintShapeDrawingUnit {
        override val zoomLevels: List<ShapeDrawingZoomLevel>? = null
    }

    class Shape(
        override val shapeId: ShapeId,
        val pathInfo: PathInfo,
        val colorIndexInPalette: ColorIndex,
        val targetColor: ColorValue,
        val textureColor: ColorValue,
        val textureColorArray: FloatArray,
        val drawColorArray: FloatArray,
    ) : IPaintShapeDrawingUnit {
        /**
         * Mutable here, unlike BgShape, where it is always null.
         */
        override var zoomLevels: List<ShapeDrawingZoomLevel>? = null

        /**
         * True only when the color recorded for this shape equals targetColor exactly.
         */
        fun isProperlyColored(currentColors: CurrentColorContainer): Boolean = currentColors.getColor(shapeId) == targetColor
    }

    sealed interface PathInfo {
        val pathId: PathId
        val shapeBounds: RectF

        data class SingleShape(
            override val pathId: PathId,
            override val shapeBounds: RectF,
        ) : PathInfo

        data class DoubleShapes(
            override val pathId: PathId,
            override val shapeBounds: RectF,
            val borderId: PathId,
        ) : PathInfo
    }
}
