package com.garvolor.colorbynumber.domain.interactor.store

import com.garvolor.colorbynumber.domain.model.CategoryId
import com.garvolor.colorbynumber.domain.model.GameMode
import com.garvolor.colorbynumber.domain.model.IImageArg
import com.garvolor.colorbynumber.domain.model.ImageSource
import android.graphics.Rect
import com.garvolor.colorbynumber.domain.model.ImageId
import com.garvolor.colorbynumber.domain.model.SavedImage
import com.garvolor.colorbynumber.domain.model.gallery.Gallery
import com.garvolor.colorbynumber.domain.model.store.GalleryImageModel
import kotlinx.coroutines.flow.Flow

/**
 * The image store (gallery) the screens show: loaded from the content server, kept as the saved
 * copy, and looked up by image or category.
 */
interface IGalleryInteractor {
    /** The current gallery; emits once a gallery (or a failure to get one) is known. */
    val galleryFlow: Flow<Result<Gallery>>

    /** The images the user has saved (started, completed, favourite). */
    val savedImagesFlow: Flow<List<SavedImage>>

    /** Fetches the store from the server, saves it and makes it the current gallery. */
    suspend fun loadImageStore(): Result<Unit>

    /** Makes the saved store the current gallery when none is current yet; returns at once. */
    fun startPreparingGallery()

    /** The current gallery, or a failure while none is known. */
    fun getCurrentCached(): Result<Gallery>

    /** The image with this id, in the given category when one is given. */
    suspend fun getImage(id: Long, categoryId: CategoryId?): GalleryImageModel?

    suspend fun getImageById(imageId: ImageId): GalleryImageModel?

    /** The game mode of the category (regular when no category is given or it is not found). */
    suspend fun getGameModeByCategoryId(categoryId: CategoryId?): GameMode

    /**
     * The argument that opens the image with this id outside any list (a deep link), anchored at
     * [clickedRect]: the image from the current gallery, carrying [source] as its image source
     * when one is given; null when the gallery does not hold the image.
     */
    suspend fun getImageArg(imageId: ImageId, clickedRect: Rect, source: ImageSource?): IImageArg?
}
