/*
 * Holds one image record as immutable values: its size, seed, category, several file paths,
 * completion, progress and deletion flags, an access mode and a shape count.
 */
package app.entities

import app.store.AccessType
import org.threeten.bp.Instant

/**
 * As a data class, equality and hashCode cover every constructor field, and copy() returns a
 * changed instance while this one stays as it is.
 */
data class ParsedImageEntity(
    val id: Long,
    val randomizeSeed: Long,
    val categoryId: Long,
    val shareLink: String?,
    val categoryName: String?,
    val isValid: Boolean,
    val width: Int,
    val height: Int,
    val svgPath: String?,
    val grayscalePath: String?,
    val created: d,
    val updated: d?,
    val completed: d?,
    val previewPath: String?,
    val completedPath: String?,
    val isCompleted: Boolean,
    val lastUpdateTime: d?,
    val inProgress: Boolean,
    val isDeleted: Boolean,
    val imageMode: AccessType,
    val shapesCount: Int,
    val isRewardShown: Boolean,
    val imageSource: GameSceneFragmentInteractor?
)
