package com.garvolor.colorbynumber.domain.interactor.gallery

import com.garvolor.colorbynumber.domain.model.ImageId

/**
 * Tracks the gallery's first previews at the start: init per start (restored or fresh), the
 * previews loading and loaded, and a wait until the gallery is ready.
 */
interface IGalleryPrepareDataInteractor {
    fun init(restored: Boolean)
    fun onPreviewLoading(imageId: ImageId)
    fun onPreviewLoaded(imageId: ImageId)
    suspend fun waitPrepareGallery()
}
