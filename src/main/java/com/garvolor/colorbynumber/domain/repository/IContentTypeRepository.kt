package com.garvolor.colorbynumber.domain.repository

import com.garvolor.colorbynumber.domain.model.ContentType

/**
 * The chosen content type of the gallery and the flag that resets the gallery cache on start.
 */
interface IContentTypeRepository {
    suspend fun clearResetGalleryCacheOnAppStart(): Result<Unit>
    suspend fun getContentType(): ContentType
    suspend fun initialize()
    suspend fun isResetGalleryCacheOnAppStart(): Result<Boolean>
    suspend fun setContentType(contentType: ContentType): Result<Unit>
}
