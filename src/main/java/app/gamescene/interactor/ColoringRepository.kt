/*
 * Contract for coloring storage and rendering: it renders a drawing preview as raw bytes with
 * width, height and an update stamp, looks up palette colors and path color indexes, returns
 * segments for flags, saves progress with the active outline, and clears.
 */
package app.gamescene.interactor

import app.model.PointF2
import app.model.RectF2
import app.model.ShapeDrawingImage

interface ColoringRepository {
    class PreviewImage(
        val bytes: ByteArray,
        val width: Int,
        val height: Int,
        val updatedAt: Int,
    )

    suspend fun renderPreview(
        drawing: ShapeDrawingImage,
        strokeWidth: Float,
    ): PreviewImage

    fun getPaletteColor(colorIndex: Int): RectF2

    fun colorIndexOf(path: String): Int

    fun getSegments(flags: Int, strokeWidth: Float): List<PointF2>

    suspend fun saveProgress(drawing: ShapeDrawingImage, activeOutlineId: Int)

    fun clear()
}
