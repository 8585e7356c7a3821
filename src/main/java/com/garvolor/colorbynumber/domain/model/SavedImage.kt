package com.garvolor.colorbynumber.domain.model

import com.garvolor.colorbynumber.domain.model.gallery.CategoryType
import com.garvolor.colorbynumber.domain.model.infosystem.RewardedPicturesType
import com.garvolor.colorbynumber.domain.model.store.GalleryImageModel
import com.garvolor.colorbynumber.domain.model.store.ImageMode
import com.garvolor.colorbynumber.domain.model.store.ImageType
import com.garvolor.colorbynumber.domain.interactor.user_benefits.UserBenefitsState
import com.garvolor.colorbynumber.domain.interactor.user_benefits.isPremiumImagesAsFree
import com.garvolor.common.time.Timestamp

// The mode icon is shown only while the image is still locked for the user.
fun SavedImage.isShowModeIcon(
    userBenefits: UserBenefitsState,
    rewardedPicturesType: RewardedPicturesType
): Boolean = !when (imageMode) {
    // Free images never show the mode icon.
    ImageMode.FREE -> true

    // Premium images unlock through the premium-as-free benefit, or once the user has started or
    // finished them.
    ImageMode.PREMIUM -> userBenefits.isPremiumImagesAsFree() || inProgress || isCompleted

    // Rewarded images unlock through progress, completion, an already shown reward, a FREE
    // rewarded type, or the rewarded-as-free benefit.
    ImageMode.REWARDED -> inProgress || isCompleted || isRewardShown || rewardedPicturesType == RewardedPicturesType.FREE || userBenefits.rwImagesAsFree
}

/**
 * publishedAt is always Timestamp(0) here. Favorite mode is forced off for EVENT categories even
 * when the caller enables it.
 */
fun SavedImage.toGalleryImageModel(
    userBenefits: UserBenefitsState,
    rewardedPicturesType: RewardedPicturesType,
    isFavoriteModeEnabled: Boolean
): GalleryImageModel {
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
