package com.garvolor.colorbynumber.domain.repository

import com.garvolor.colorbynumber.domain.model.ImageId

/**
 * Unpacks the content bundled with the app (stores, previews).
 */
interface IEmbeddedRepository {
    suspend fun unpackImagesPreview(contentOrderRcImages: List<ImageId>): Result<Unit>
    suspend fun unpackNewImagesPreview(contentOrderRcImages: List<ImageId>): Result<Unit>
    suspend fun unpackStores(): Result<Any?>
}
