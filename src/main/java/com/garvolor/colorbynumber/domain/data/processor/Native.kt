/*
 * Kotlin declarations for functions implemented in the native library, which is loaded when the
 * object is first used. setImgData returns a Long, and the other four functions take that value as
 * imgDataPointer.
 */
package com.garvolor.colorbynumber.domain.data.processor

object Native {
    init {
        System.loadLibrary("native-lib")
    }

    external fun process(
        imgDataPointer: Long,
        color: Long,
        minDistance: Float,
        distanceStep: Float,
        quadStep: Float,
        left: Float,
        right: Float,
        top: Float,
        bottom: Float,
        callback: JNIZoomLevelCallback,
        levels: FloatArray
    )

    external fun setImgData(
        svgWidth: Int,
        svgHeight: Int,
        bytesPerRow: Int,
        shapeMapWidth: Int,
        shapeMapHeight: Int,
        bytes: ByteArray
    ): Long
    external fun addBezierPoint(imgDataPointer: Long, x: Float, y: Float)
    external fun clearBezierPoints(imgDataPointer: Long)
    external fun cleanup(imgDataPointer: Long)

    interface JNIShapeDrawingPointCallback {
        fun onData(x: Float, y: Float, distance: Float)
    }

    /**
     * This is passed to process. onScale must return a JNIShapeDrawingPointCallback, whose onData
     * takes x, y and distance.
     */
    interface JNIZoomLevelCallback {
        fun onScale(scale: Float): JNIShapeDrawingPointCallback
    }
}
