/*
 * Declares the long-tap menu of a gallery image. The current menu state is kept on a StateFlow, so
 * a late observer still reads it. Input comes from gestures (long click, shake, scroll), from
 * start and finish pairs of favourite animations, and from menu buttons. Several actions have two
 * entry points: one takes a LongTapMenuImageInfo, the other takes raw ids or an ImageItem.
 */
package com.garvolor.colorbynumber.domain.interactor

import kotlinx.coroutines.flow.StateFlow
import com.garvolor.colorbynumber.domain.model.CategoryId
import com.garvolor.colorbynumber.domain.model.GameSource
import com.garvolor.colorbynumber.domain.model.ImageId
import com.garvolor.colorbynumber.domain.model.LongTapMenuImageInfo
import com.garvolor.colorbynumber.domain.model.PicturePreviewBadges
import com.garvolor.colorbynumber.domain.model.Rect
import com.garvolor.colorbynumber.domain.model.RectF
import com.garvolor.colorbynumber.domain.model.StartImageInfo
import com.garvolor.colorbynumber.ui.gallery.model.ImageItem

/**
 * Runs the long-tap menu of an image and publishes its state.
 */
interface IImageLongTapMenuInteractor {
    /**
     * The state type is ImageTapMenuInteractor, used as named.
     */
    val menuStateFlow: StateFlow<ImageTapMenuInteractor>

    fun init()

    fun onFavoriteAnimationStarted(imageInfo: LongTapMenuImageInfo)

    fun onFavoriteAnimationFinished(imageInfo: LongTapMenuImageInfo)

    /**
     * The add and remove animations take an ImageItem, while the favorite animations above take a
     * LongTapMenuImageInfo.
     */
    fun onRemoveFromFavoriteAnimationStarted(imageItem: ImageItem)

    fun onRemoveFromFavoriteAnimationFinished(imageItem: ImageItem)

    fun onAddToFavoriteAnimationStarted(imageItem: ImageItem)

    fun onAddToFavoriteAnimationFinished(imageItem: ImageItem)

    /**
     * Long-tap mode starts with the image, its nullable category and a list of RectF areas to
     * exclude.
     */
    fun onLongTapModeEnabled(
        imageId: ImageId,
        categoryId: CategoryId?,
        excludedAreas: List<RectF>
    )

    /**
     * Closing comes in two forms: this one by id and nullable category, the next one by
     * LongTapMenuImageInfo.
     */
    fun onCloseMenuClicked(imageId: ImageId, categoryId: CategoryId?)

    fun onMenuCloseClicked(imageInfo: LongTapMenuImageInfo)

    fun onImageShacked(imageInfo: LongTapMenuImageInfo)

    /**
     * A long click also passes the RectF where the menu is placed.
     */
    fun onImageLongClicked(
        imageInfo: LongTapMenuImageInfo,
        longTapMenuPosition: RectF
    )

    fun onItemsScrolled()

    /**
     * Delete and restart each have an info-based handler and an id-based handler. Both forms of
     * restart carry the same start info, rect and badges.
     */
    fun onDeleteClicked(imageInfo: LongTapMenuImageInfo, gameSource: GameSource)

    fun onDeleteImageClicked(
        imageId: ImageId, gameSource: GameSource
    )

    fun onRestartClicked(
        imageInfo: LongTapMenuImageInfo,
        startImageInfo: StartImageInfo,
        clickedRect: Rect,
        badges: PicturePreviewBadges,
    )

    fun onRestartImageClicked(
        imageId: ImageId,
        categoryId: CategoryId?,
        startImageInfo: StartImageInfo,
        clickedRect: Rect,
        badges: PicturePreviewBadges,
    )
}
