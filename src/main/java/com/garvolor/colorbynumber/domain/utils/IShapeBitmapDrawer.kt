package com.garvolor.colorbynumber.domain.utils

import com.garvolor.colorbynumber.domain.model.PointF
import com.garvolor.colorbynumber.domain.model.ShapeDrawingZoomLevel
import java.util.LinkedList

/**
 * Draws a shape's outline points and its number points per zoom level into a bitmap.
 */
interface IShapeBitmapDrawer {
    fun drawPoints(
        shapeId: Long,
        colorIndexInPalette: Int,
        width: Int,
        height: Int,
        points: List<PointF>,
        zoomLevels: LinkedList<ShapeDrawingZoomLevel>,
    )
}
