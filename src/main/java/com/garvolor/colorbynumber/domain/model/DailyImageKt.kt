/*
 * Converts a gallery image model into a DailyImage. The long-tap menu state is built first because
 * badge computation takes it as input.
 */
@file:JvmName("DailyImageKt")

package com.garvolor.colorbynumber.domain.model

import com.garvolor.colorbynumber.domain.interactor.ImageTapMenuInteractor
import com.garvolor.colorbynumber.domain.model.store.GalleryImageModel
import com.garvolor.common.time.Timestamp

fun GalleryImageModel.toDailyImage(
    publishedAt: Timestamp,
    startImageInfo: StartImageInfo,
    longTapMenuState: ImageTapMenuInteractor,
    previewTags: List<PreviewTag>,
): DailyImage {

    val preview = getPreview()

    // The model passes itself and its own isFavoriteModeEnabled flag, so the menu state follows
    // this image's settings.
    val longTapState = longTapMenuState.toImageLongTapMenuState(this, this.isFavoriteModeEnabled)
    val badges = getBadges(longTapState, previewTags, false)

    // A null isCompleted is treated as not completed.
    return DailyImage(
        id = this.id,
        categoryId = this.categoryId,
        publishedAt = publishedAt,
        preview = preview,
        isCompleted = this.isCompleted == true,
        startImageInfo = startImageInfo,
        longTapMenuState = longTapState,
        badges = badges,
    )
}
