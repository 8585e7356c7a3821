package com.garvolor.colorbynumber.domain.interactor.gallery

import com.garvolor.colorbynumber.domain.core.IBaseActions
import com.garvolor.colorbynumber.domain.core.IInteractorInitializer
import com.garvolor.colorbynumber.domain.interactor.ShopPurchase
import com.garvolor.colorbynumber.domain.model.CategoryId
import com.garvolor.colorbynumber.domain.model.ImageId
import com.garvolor.colorbynumber.domain.model.NewsNotificationCount
import com.garvolor.colorbynumber.domain.model.PicturePreviewBadges
import com.garvolor.colorbynumber.domain.model.Rect
import com.garvolor.colorbynumber.domain.model.SavedImage
import com.garvolor.colorbynumber.domain.model.StartImageInfo
import com.garvolor.colorbynumber.domain.model.gallery.Gallery
import app.info.viewmodel.IInfoSystemActions
import kotlinx.coroutines.flow.Flow

/**
 * The gallery list's interactor as its view model reads it.
 */
interface GalleryFragmentInteractorSource : IInfoSystemActions {
    /** The toolbar's info: how many stored news are not read yet. */
    val toolbarInfoFlow: Flow<NewsNotificationCount>

    /** The current gallery (its categories and pictures), from the app's gallery interactor. */
    val galleryFlow: Flow<Result<Gallery>>

    /** The user's saved pictures (started, completed, deleted), from the app's gallery interactor. */
    val savedImagesFlow: Flow<List<SavedImage>>

    /** The gallery's timed one-time shop offers. */
    val offersFlow: Flow<List<ShopPurchase.OneTimePurchase>>

    /** Loads the store from the server again; the new gallery then comes through galleryFlow. */
    suspend fun refresh(): Result<Unit>

    /** Back pressed on the gallery list. */
    fun onBackPressed()

    /**
     * A picture of the list tapped: it opens as the app's picture-click interactor decides (game
     * start popup, unlock popup or completed screen).
     */
    fun onImageClicked(
        id: Long,
        categoryId: CategoryId?,
        startImageInfo: StartImageInfo,
        clickedRect: Rect,
        badges: PicturePreviewBadges
    )

    /** A picture's delete button tapped: the delete dialog opens for it, from the gallery. */
    fun onDeleteImageClicked(imageId: ImageId)

    /** A picture's restart button tapped: the restart question opens for it. */
    fun onRestartImageClicked(
        imageId: ImageId,
        categoryId: CategoryId?,
        startImageInfo: StartImageInfo,
        clickedRect: Rect,
        badges: PicturePreviewBadges
    )

    /** An event category's card tapped: the event category screen opens over the tabs. */
    fun onEventCategoryClicked(categoryId: CategoryId)
}

/**
 * The gallery list's actions as its fragment calls them.
 */
interface IGalleryFragmentActions {
    /** The toolbar's news control tapped: the news screen opens over the tabs. */
    fun onNewsClicked()
}

/**
 * The gallery list's interactor as its screen's scope binds it: the view model's source, the
 * fragment's actions, and the base's initializer and back/exit actions.
 */
interface IGalleryFragmentInteractorDi :
    GalleryFragmentInteractorSource,
    IGalleryFragmentActions,
    IInteractorInitializer,
    IBaseActions
