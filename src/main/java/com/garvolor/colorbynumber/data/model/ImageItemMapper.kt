/*
 * Both overloads fill the same ImageItem constructor, one from a GalleryImageModel and one from a
 * SavedImage, so a field added to ImageItem must be set in each. Fields that describe the picture
 * come from the source record. Game mode, position and badges describe this particular opening and
 * are passed by the caller.
 */
package com.garvolor.colorbynumber.data.model

import com.garvolor.colorbynumber.domain.model.ContentPosition
import com.garvolor.colorbynumber.domain.model.GameMode
import com.garvolor.colorbynumber.domain.model.IImageItem
import com.garvolor.colorbynumber.domain.model.PicturePreviewBadges
import com.garvolor.colorbynumber.domain.model.PositionInCategory
import com.garvolor.colorbynumber.domain.model.SavedImage
import com.garvolor.colorbynumber.domain.model.gallery.CategoryType
import com.garvolor.colorbynumber.domain.model.store.GalleryImageModel

/**
 * Builds the parcelable [ImageItem] a screen opens from a gallery entry or a saved picture record;
 * the game mode, position in the category and badges come from the caller.
 */
object ImageItemMapper {

    /**
     * Here the gallery's previewPath fills previewUrl, while for a saved record previewPath fills
     * localPreviewPath and previewUrl comes from its own field. Category type, content position
     * and remote asset path pass straight through from the gallery entry.
     */
    fun toImageItem(
        image: GalleryImageModel,
        gameMode: GameMode,
        positionInCategory: PositionInCategory,
        badges: PicturePreviewBadges,
    ): IImageItem = ImageItem(
        imageId = image.id,
        imageType = image.type,
        tags = image.tags,
        categoryId = image.categoryId,
        categoryListIds = image.categoryListIds,
        categoryType = image.categoryType,
        imageMode = image.mode,
        previewUrl = image.previewPath,
        inProgress = image.inProgress,
        localPreviewPath = image.localPreviewPath,
        imageSource = image.imageSource,
        gameMode = gameMode,
        shapesCountSentToAnalytics = image.shapesCountSentToAnalytics,
        contentPosition = image.contentPosition,
        isEmbeddedImage = image.isEmbeddedImage,
        positionInCategory = positionInCategory,
        remoteAssetPath = image.remoteAssetPath,
        badges = badges,
    )

    /** A saved record knows no remote asset path or content position; its category type is passed in. */
    fun toImageItem(
        savedImage: SavedImage,
        categoryType: CategoryType?,
        gameMode: GameMode,
        positionInCategory: PositionInCategory,
        badges: PicturePreviewBadges,
    ): IImageItem = ImageItem(
        imageId = savedImage.id,
        imageType = savedImage.imageType,
        tags = savedImage.tags,
        categoryId = savedImage.categoryId,
        categoryListIds = savedImage.categoryListIds,
        categoryType = categoryType,
        imageMode = savedImage.imageMode,
        previewUrl = savedImage.previewUrl,
        inProgress = savedImage.inProgress,
        localPreviewPath = savedImage.previewPath,
        imageSource = savedImage.imageSource,
        gameMode = gameMode,
        shapesCountSentToAnalytics = savedImage.shapesCountSentToAnalytics,
        contentPosition = ContentPosition.Other,
        isEmbeddedImage = savedImage.isEmbeddedImage,
        positionInCategory = positionInCategory,
        remoteAssetPath = null,
        badges = badges,
    )
}
