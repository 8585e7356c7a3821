/*
 * Stored form of a saved image: ids and seed, category link, dimensions, svg, preview, grayscale
 * and completed paths, progress flags, access mode, shape count and source. Only id,
 * randomizeSeed, isValid, width, height, created, mode and shapesCount lack defaults, and
 * categoryId defaults to -1.
 */
package app.model

import app.store.AccessType
import org.threeten.bp.Instant

data class SavedImageEntity(
    val id: Long,
    val randomizeSeed: Long,
    val categoryId: Long = -1L,
    val shareLink: String? = null,
    val categoryName: String? = null,
    val isValid: Boolean,
    val width: Int,
    val height: Int,
    val svgPath: String? = null,
    val created: d,
    val updated: d? = null,
    val completed: d? = null,
    val previewPath: String? = null,
    val grayscalePath: String? = null,
    val completedPath: String? = null,
    val isCompleted: Boolean = false,
    val isDeleted: Boolean = false,
    val inProgress: Boolean = false,
    val mode: AccessType,
    val shapesCount: Int,
    val imageSource: ImageSource? = null,
    val isRewardShown: Boolean = false,
    val eventIconPath: String? = null,
    val shapes: List<ShapeEntity>? = null,
    val showModeIcon: Boolean? = null
)
