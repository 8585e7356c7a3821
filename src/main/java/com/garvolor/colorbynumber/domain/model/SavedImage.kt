/*
 * Decides whether a saved image's lock-mode icon should appear, and converts a SavedImage into the
 * GalleryImageModel that the gallery uses. The conversion calls isShowModeIcon with the caller's
 * user benefits and rewarded-pictures setting. The icon flag is therefore worked out again on each
 * call rather than read from the stored showModeIcon field.
 */
package com.garvolor.colorbynumber.domain.model

import com.garvolor.colorbynumber.domain.model.gallery.CategoryType
import com.garvolor.colorbynumber.domain.model.infosystem.RewardedPicturesType
import com.garvolor.colorbynumber.domain.model.store.GalleryImageModel
import com.garvolor.colorbynumber.domain.model.store.ImageMode
import com.garvolor.colorbynumber.domain.model.store.ImageType
import com.garvolor.colorbynumber.domain.interactor.user_benefits.UserBenefitsState
import com.garvolor.colorbynumber.domain.interactor.user_benefits.isPremiumImagesAsFree
import com.garvolor.common.time.Timestamp
import com.garvolor.colorbynumber.domain.model.AnalyticsGameId
import com.garvolor.colorbynumber.domain.model.store.AssetPath
import java.time.Instant

// The mode icon is shown only while the image is still locked for the user.
fun SavedImage.isShowModeIcon(
    userBenefits: UserBenefitsState,
    rewardedPicturesType: RewardedPicturesType
): Boolean = !when (imageMode) {
    // Free images count as unlocked, so after the negation the icon is never shown for them.
    ImageMode.FREE -> true

    // Premium images count as unlocked when isPremiumImagesAsFree() returns true, or once the
    // image is in progress or completed.
    ImageMode.PREMIUM -> userBenefits.isPremiumImagesAsFree() || inProgress || isCompleted

    // Rewarded images count as unlocked through progress, completion, an already shown reward, a
    // FREE rewarded-pictures setting or the rwImagesAsFree benefit. When all five are false the
    // branch yields false, and the negation makes the icon show.
    ImageMode.REWARDED -> inProgress || isCompleted || isRewardShown || rewardedPicturesType == RewardedPicturesType.FREE || userBenefits.rwImagesAsFree
}

fun SavedImage.toGalleryImageModel(
    userBenefits: UserBenefitsState,
    rewardedPicturesType: RewardedPicturesType,
    isFavoriteModeEnabled: Boolean
): GalleryImageModel {
    // publishedAt is always Timestamp(0) here. previewPath takes the previewUrl value, while
    // localPreviewPath takes the stored previewPath. A null categoryType makes
    // isAllPicturesCategory false and leaves favorite mode equal to the passed flag. An EVENT
    // category turns favorite mode off even when isFavoriteModeEnabled is true.
    return GalleryImageModel(
        id = id,
        type = imageType,
        previewPath = previewUrl,
        mode = imageMode,
        publishedAt = Timestamp(0),
        tags = tags,
        shareLink = shareLink,
        isValid = isValid,
        localPreviewPath = previewPath,
        completedPath = completedPath,
        isCompleted = isCompleted,
        updated = updated,
        completed = completed,
        categoryName = categoryName,
        categoryId = categoryId,
        categoryListIds = categoryListIds,
        categoryType = categoryType,
        isAllPicturesCategory = categoryType == CategoryType.ALL,
        eventIconPath = eventIconPath,
        showModeIcon = isShowModeIcon(userBenefits, rewardedPicturesType),
        isRewardShown = isRewardShown,
        inProgress = inProgress,
        isDeleted = isDeleted,
        imageSource = imageSource,
        svgDifficulty = svgDifficulty,
        isEmbeddedImage = isEmbeddedImage,
        isFavoriteModeEnabled = isFavoriteModeEnabled && categoryType != CategoryType.EVENT,
        isFavorite = isFavorite,
        favoriteUpdateTime = favoriteUpdateTime,
        shapesCountSentToAnalytics = shapesCountSentToAnalytics
    )
}

/**
 * Stored state of one picture: its file paths, category links, progress timestamps, flags and lock
 * mode. Every constructor call must supply the fields without defaults, such as isFavorite,
 * favoriteUpdateTime, shapesCount and levelNumber. The other fields fall back to null, false or
 * SvgDifficulty.DEFAULT.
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
