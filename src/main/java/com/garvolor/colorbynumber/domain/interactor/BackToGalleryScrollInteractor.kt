/*
 * Holds one gallery scroll target that a setter stores and a single read takes and clears.
 */
package com.garvolor.colorbynumber.domain.interactor

import com.garvolor.colorbynumber.domain.model.ImageId

import javax.inject.Inject

class BackToGalleryScrollInteractor @Inject constructor() : IBackToGalleryScrollInteractor {

    @Volatile
    private var scrollTarget: ImageId? = null

    override fun setScrollTarget(imageId: ImageId) {
        scrollTarget = imageId
    }

    /**
     * A second consume returns null until a new target is set.
     */
    override fun consumeScrollTarget(): ImageId? =
        scrollTarget.also { scrollTarget = null }
}
