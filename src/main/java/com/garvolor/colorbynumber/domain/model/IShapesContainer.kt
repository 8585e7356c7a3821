/*
 * Declares a store of shape paths keyed by PathId. Path data strings are turned into ids, and an
 * id gives back its path, bounds and sampled Bezier points. prepareTouchZones must run before
 * touchZones holds each shape's touch region.
 */
package com.garvolor.colorbynumber.domain.model

interface IShapesContainer {

    data class Shape(
        val id: ShapeId,
        val pathId: PathId,
    )

    /**
     * Each shape's touch region in picture pixels, as made by [prepareTouchZones].
     */
    val touchZones: List<Pair<ShapeId, android.graphics.Region>>

    fun clear()

    fun genPathFromPathData(pathData: String): PathId
    fun getPath(pathId: PathId): android.graphics.Path?
    fun computeBounds(pathId: PathId): RectF

    suspend fun prepareTouchZones(shapes: List<Shape>)

    fun getBezierPoints(
        pathId: PathId,
        bezierPointsDensity: Float,
    ): List<PointF>

    /**
     * May return null when no bitmap can be produced.
     */
    suspend fun getBitmapData(
        imageNumbersInfo: ImageNumbersInfo,
        shapeMapScale: Float,
    ): BitmapData?

    class BitmapData(
        val bytes: ByteArray,
        val rowBytes: Int,
        val width: Int,
        val height: Int,
    )
}
