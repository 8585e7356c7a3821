/*
 * Debug renderer for shape outlines. For every zoom level that has points, it draws the full point
 * list as a red polyline on a fresh 1024×1024 bitmap. It then marks that level's own points with
 * green "X" text. Each image is written as a PNG under the app's files directory in a "shapes"
 * folder, so one call can produce several files for a single shape.
 */
package com.garvolor.colorbynumber.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import com.garvolor.colorbynumber.domain.model.PointF
import com.garvolor.colorbynumber.domain.model.ShapeDrawingZoomLevel
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.LinkedList
import javax.inject.Inject
import com.garvolor.colorbynumber.domain.utils.IShapeBitmapDrawer

class ShapeBitmapDrawerDebug @Inject constructor(
    private val context: Context,
): IShapeBitmapDrawer {

    @Throws(IOException::class)
    override fun drawPoints(
        shapeId: Long,
        colorIndexInPalette: Int,
        width: Int,
        height: Int,
        points: List<PointF>,
        zoomLevels: LinkedList<ShapeDrawingZoomLevel>,
    ) {
        // Scale is applied per axis, so non-square shapes are stretched: with width 512 and height
        // 256, x is multiplied by 2 and y by 4. A zero width or height gives an infinite float
        // factor rather than an exception.
        val bitmapSize = 1024f
        val scaleFactorX = bitmapSize / width
        val scaleFactorY = bitmapSize / height

        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            this.color = Color.RED
        }

        val greenPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            this.color = Color.GREEN
        }

        zoomLevels.forEach { zoomLevel ->
            if(zoomLevel.points.isEmpty()) return@forEach

            // A new bitmap per zoom level keeps each level's X marks apart, while the red outline
            // is redrawn identically on each one.
            val bitmap = Bitmap.createBitmap(bitmapSize.toInt(), bitmapSize.toInt(), Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)

            // The x of -1 marks "no point yet"; the first point is copied in and drawn as a
            // zero-length segment to itself. The polyline is not closed back to the first point.
            var lastPoint = PointF(-1f, -1f)
            points.forEach { point ->
                if(lastPoint.x == -1f) {
                    lastPoint = PointF(point.x * scaleFactorX, point.y * scaleFactorY)
                }

                canvas.drawLine(
                    lastPoint.x, lastPoint.y, point.x * scaleFactorX, point.y * scaleFactorY, paint
                )
                lastPoint = PointF(point.x * scaleFactorX, point.y * scaleFactorY)
            }

            zoomLevel.points.forEach { point ->
                canvas.drawText("X", point.position.x * scaleFactorX, point.position.y * scaleFactorY, greenPaint)
            }

            val dir = File(context.filesDir, "shapes")
            dir.mkdir()
            // Names combine zero-padded colour index, shape id and two-decimal scale, for example
            // colour 5, shape 42 and scale 1.5 give shape_005_042_1.50.png. The scale is formatted
            // with the default locale, and a file with the same name is overwritten.
            val file = File(dir, "shape_${String.format("%03d", colorIndexInPalette)}_${String.format("%03d", shapeId)}_${String.format("%.2f", zoomLevel.scale)}.png")
            val stream = FileOutputStream(file)
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)

            stream.close()

        }

    }
}
