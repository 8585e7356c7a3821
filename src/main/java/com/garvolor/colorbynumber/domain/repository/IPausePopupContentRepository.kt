package com.garvolor.colorbynumber.domain.repository

import com.garvolor.colorbynumber.domain.model.ImageId
import com.garvolor.colorbynumber.domain.model.PausePopupImage

/**
 * The queue of pictures offered by the pause popup and those already shown.
 */
interface IPausePopupContentRepository {
    suspend fun addImagesToQueue(images: List<PausePopupImage>): Result<Unit>
    suspend fun clearQueue(): Result<Unit>
    suspend fun getCurrentQueue(): Result<List<PausePopupImage>>
    suspend fun getShownImages(): Result<List<ImageId>>
    suspend fun setImagesShown(images: List<ImageId>): Result<Unit>

    /** Prepares the queue when the app starts (run inside a transaction). */
    suspend fun init()

    /** The first two pictures of the queue that were not shown yet; throws if the queue can't be read. */
    suspend fun getNextTwoImages(): List<ImageId>
}
