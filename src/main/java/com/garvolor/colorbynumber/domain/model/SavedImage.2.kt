package com.garvolor.colorbynumber.domain.model

import com.garvolor.colorbynumber.domain.model.AnalyticsGameId
import com.garvolor.colorbynumber.domain.model.gallery.CategoryType
import com.garvolor.colorbynumber.domain.model.store.AssetPath
import com.garvolor.colorbynumber.domain.model.store.ImageMode
import com.garvolor.colorbynumber.domain.model.store.ImageType
import java.time.Instant

/**
 * Data class, so equals, hashCode and copy cover every constructor property, including the shapes
 * list and all paths; two records differing only in one timestamp are unequal. Status flags
 * default to false and updated/completed default to null, so a caller that omits them builds an
 * untouched, non-favorite-timed record unless favoriteUpdateTime, created and the other required
 * values say otherwise.
 */
data class SavedImage(
    val id: ImageId,
    val imageType: ImageType,
    val tags: List<ImageTag>,
    val svgDifficulty: SvgDifficulty = SvgDifficulty.DEFAULT,
    val analyticsGameId: AnalyticsGameId?,
    val randomizeSeed: RandomizeSeed,
    val categoryId: CategoryId?,
    val categoryListIds: List<CategoryId>,
    val shareLink: String? = null,
    val categoryName: String? = null,
    val isValid: Boolean,
    val width: Int,
    val height: Int,
    val difficultySvgMap: Map<SvgDifficulty, SvgPath>,
    val outlineSvgPath: SvgPath? = null,
    val bgImagePath: ImagePath? = null,
    val created: Instant,
    val updated: Instant?= null,
    val completed: Instant?= null,
    val previewPath: ImagePath? = null,
    val grayscalePath: ImagePath? = null,
    val completedPath: ImagePath? = null,
    val completedGrayscalePath: ImagePath? = null,
    val isCompleted: Boolean = false,
    val isDeleted: Boolean = false,
    val inProgress: Boolean = false,
    val isFavorite: Boolean,
    val favoriteUpdateTime: Instant,
    val imageMode: ImageMode,
    val shapesCount: Int,
    val imageSource: ImageSource? = null,
    val isRewardShown: Boolean = false,
    val eventIconPath: ImagePath? = null,
    val categoryType: CategoryType? = null,
    val shapes: List<ShapeEntity>? = null,
    val showModeIcon: Boolean? = null,
    val shapesCountSentToAnalytics: ColoredShapes,
    val isPre20Image: Boolean,
    val isEmbeddedImage: Boolean,
    val isDownloaded: Boolean,
    val previewUrl: ImageUrlPath? = null,
    val assetPath: AssetPath? = null,
    val isNeedsToUpdatePreview: Boolean,
    val levelNumber: Int
)
