package com.garvolor.colorbynumber.domain.repository

import com.garvolor.colorbynumber.domain.model.ImageEntry
import com.garvolor.colorbynumber.domain.model.NewImage
import com.garvolor.common.time.Timestamp

/**
 * The stored batches of new pictures of the content delivery order and the day each was injected.
 */
interface IContentOrderRepository {
    suspend fun clearNewImages(): Result<Unit>
    suspend fun getNewImages(): Result<List<NewImage>>
    suspend fun setNewImages(newImages: List<NewImage>): Result<Unit>
    suspend fun updateNewImagesInjectionTime(images: List<ImageEntry>, dayTime: Timestamp): Result<Unit>
}
