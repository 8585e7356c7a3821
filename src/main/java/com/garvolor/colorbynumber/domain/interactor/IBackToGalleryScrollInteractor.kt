package com.garvolor.colorbynumber.domain.interactor

import com.garvolor.colorbynumber.domain.model.ImageId

/**
 * Keeps the image the gallery scrolls to when the player comes back from a game.
 */
interface IBackToGalleryScrollInteractor {
    fun setScrollTarget(imageId: ImageId)

    fun consumeScrollTarget(): ImageId?
}
