package com.garvolor.colorbynumber.data.repository.content_order.data_source

import com.garvolor.common.time.Timestamp
import com.garvolor.colorbynumber.domain.model.NewImage

/**
 * New pictures waiting to be injected into the gallery order.
 */
interface IContentOrderDataSource {
    suspend fun clearNewImages(): Result<Unit>
    suspend fun getNewImages(): Result<List<NewImage>>
    suspend fun setNewImages(newImages: List<NewImage>): Result<Unit>
    suspend fun updateNewImagesInjectionTime(imageId: Long, dayTime: Timestamp): Result<Unit>
}
