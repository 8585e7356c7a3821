/*
 * Turns an image type string into an ImageMode and defines the immutable data for one gallery
 * image. getImageMode is a standalone lookup whose result can fill the mode property of
 * GalleryImageModel. The model combines remote data (id, preview path, tags, publish time) with
 * local state (preview and completed files, progress, favorite flags) and category details. Most
 * properties have defaults, so callers set only what they know and change values with copy.
 */
package com.garvolor.colorbynumber.domain.model.store

import com.garvolor.colorbynumber.domain.model.CategoryId
import com.garvolor.colorbynumber.domain.model.ColoredShapes
import com.garvolor.colorbynumber.domain.model.ContentPosition
import com.garvolor.colorbynumber.domain.model.ImageId
import com.garvolor.colorbynumber.domain.model.ImagePath
import com.garvolor.colorbynumber.domain.model.ImageSource
import com.garvolor.colorbynumber.domain.model.ImageTag
import com.garvolor.colorbynumber.domain.model.ImageUrlPath
import com.garvolor.colorbynumber.domain.model.RemoteAssetPath
import com.garvolor.colorbynumber.domain.model.SvgDifficulty
import com.garvolor.colorbynumber.domain.model.gallery.CategoryType
import java.time.Instant
import com.garvolor.common.time.Timestamp

/**
 * Matches case-sensitively against each mode's value string, so only exactly "free" or "rewarded"
 * select those modes; every other input falls to PREMIUM. For example, "premium", "Free", and the
 * empty string all give PREMIUM.
 */
fun getImageMode(imageType: String): ImageMode{
    return when{
        imageType == ImageMode.FREE.value ->  ImageMode.FREE
        imageType == ImageMode.REWARDED.value -> ImageMode.REWARDED
        else ->  ImageMode.PREMIUM
    }
}

/**
 * The properties without defaults must always be given: id, type, previewPath (nullable but still
 * required), mode, publishedAt, tags, categoryId, categoryListIds, the three favorite fields,
 * isEmbeddedImage and shapesCountSentToAnalytics. debugInfo is a var and a constructor property,
 * so changing it after creation also changes equals, hashCode and copy results.
 */
data class GalleryImageModel(
    val id: ImageId,
    val type: ImageType,
    val previewPath: ImageUrlPath?,
    val mode: ImageMode,
    val publishedAt: Timestamp,
    val tags: List<ImageTag>,
    val shareLink: String? = null,
    val isNew: Boolean? = null,
    val isValid: Boolean = false,
    val localPreviewPath: ImagePath? = null,
    val completedPath: ImagePath? = null,
    val isCompleted: Boolean? = null,
    val updated: Instant? = null,
    val completed: Instant? = null,
    val categoryName: String? = null,
    val categoryId: CategoryId?,
    val categoryListIds: List<CategoryId>,
    val categoryType: CategoryType? = null,
    val isAllPicturesCategory: Boolean = false,
    val eventIconPath: ImagePath? = null,
    val localIconBadgePath: ImagePath? = null,
    val remoteAssetPath: RemoteAssetPath? = null,
    val showModeIcon: Boolean? = null,
    val isRewardShown: Boolean = false,
    val inProgress: Boolean = false,
    val isDeleted: Boolean = false,
    val imageSource: ImageSource? = null,
    var debugInfo:String="",
    val contentPosition: ContentPosition = ContentPosition.Other,
    val svgDifficulty: SvgDifficulty? = null,
    val isEmbeddedImage: Boolean,
    val isFavoriteModeEnabled: Boolean,
    val isFavorite: Boolean,
    val favoriteUpdateTime: Instant,
    val shapesCountSentToAnalytics: ColoredShapes,
) {
    /** The category id as reported to analytics, or null without a category. */
    val categoryStr: String? get() = categoryId?.value?.toString()
}
