/*
 * Immutable record for one store image: where its preview, asset and completed files live, its
 * category, and flags for access, progress, reward and deletion.
 */
package app.store

import app.model.ImageSource
import org.threeten.bp.Instant
import x.b.a.e

/**
 * Equality, hashing and copy come from the data class over every field.
 */
data class StoreImageEntity(
   val id: Long,
   val type: BrushType,
   val previewPath: String,
   val assetPath: String,
   val mode: AccessType,
   val publishedAt: e?,
   val shareLink: String?,
   val isNew: Boolean?,
   val isValid: Boolean,
   val localPreviewPath: String?,
   val completedPath: String?,
   val isCompleted: Boolean?,
   val updated: d?,
   val completed: d?,
   val categoryName: String?,
   val categoryId: Long,
   val categoryType: CategoryType?,
   val isAllPicturesCategory: Boolean,
   val eventIconPath: String?,
   val showModeIcon: Boolean?,
   val isRewardShown: Boolean,
   val inProgress: Boolean,
   val isDeleted: Boolean,
   val imageSource: ImageSource?,
)
