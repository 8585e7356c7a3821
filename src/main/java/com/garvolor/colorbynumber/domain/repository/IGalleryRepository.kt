package com.garvolor.colorbynumber.domain.repository

import com.garvolor.colorbynumber.domain.model.ContentType
import com.garvolor.colorbynumber.domain.model.gallery.remote.GalleryResponse

/**
 * The gallery store per content type: loaded from the server, saved and read back from files.
 */
interface IGalleryRepository {
    suspend fun loadStore(contentType: ContentType): Result<GalleryResponse>
    suspend fun loadSavedStore(contentType: ContentType): Result<GalleryResponse>
    suspend fun saveStore(originJson: String, contentType: ContentType ): Result<Unit>
    suspend fun removeStore(contentType: ContentType): Result<Unit>
    suspend fun hasStore(contentType: ContentType): Result<Boolean>
}
