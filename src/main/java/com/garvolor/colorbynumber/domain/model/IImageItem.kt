package com.garvolor.colorbynumber.domain.model

import com.garvolor.colorbynumber.domain.model.gallery.CategoryType
import com.garvolor.colorbynumber.domain.model.store.ImageMode
import com.garvolor.colorbynumber.domain.model.store.ImageType

/** One picture as the gallery lists it and a game opens it (implemented by data.model.ImageItem). */
interface IImageItem {
    val imageId: ImageId
    val imageType: ImageType
    val tags: List<ImageTag>
    val categoryId: CategoryId?
    val categoryListIds: List<CategoryId>
    val categoryType: CategoryType?
    val imageMode: ImageMode?
    val previewUrl: ImageUrlPath?
    val inProgress: Boolean?
    val localPreviewPath: ImagePath?
    val imageSource: ImageSource?
    val gameMode: GameMode
    val shapesCountSentToAnalytics: ColoredShapes
    val contentPosition: ContentPosition
    val isEmbeddedImage: Boolean
    val positionInCategory: PositionInCategory
    val remoteAssetPath: RemoteAssetPath?
    val badges: PicturePreviewBadges

    /** A copy with another game mode and shapes count. */
    fun copyInner(gameMode: GameMode, shapesCountSentToAnalytics: ColoredShapes): IImageItem
}
