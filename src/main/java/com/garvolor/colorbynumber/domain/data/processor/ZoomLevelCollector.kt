package com.garvolor.colorbynumber.domain.data.processor

import com.garvolor.colorbynumber.domain.model.PointF
import com.garvolor.colorbynumber.domain.model.ShapeDrawingPoint
import com.garvolor.colorbynumber.domain.model.ShapeDrawingZoomLevel
import java.util.LinkedList

/**
 * Collects the zoom levels the native processor reports: each onScale call appends a level, and
 * the points reported afterwards go into that level's list.
 */
class ZoomLevelCollector(
    private val levels: LinkedList<ShapeDrawingZoomLevel>,
) : Native.JNIZoomLevelCallback {

    override fun onScale(scale: Float): Native.JNIShapeDrawingPointCallback {
        val points = mutableListOf<ShapeDrawingPoint>()
        levels += ShapeDrawingZoomLevel(scale, points)
        return PointCollector(points)
    }

    /**
     * Adds each reported point with its distance to the level's list.
     */
    class PointCollector(
        private val points: MutableList<ShapeDrawingPoint>,
    ) : Native.JNIShapeDrawingPointCallback {
        override fun onData(x: Float, y: Float, distance: Float) {
            points += ShapeDrawingPoint(PointF(x, y), distance)
        }
    }
}
