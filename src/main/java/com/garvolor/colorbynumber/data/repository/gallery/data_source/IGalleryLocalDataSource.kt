/*
 * Keeps one saved store per content type on the device. A store can be written from a stream or
 * from JSON text, then checked for, read back as a stream or removed. Every call reports failure
 * in its Result.
 */
package com.garvolor.colorbynumber.data.repository.gallery.data_source

import com.garvolor.colorbynumber.domain.model.ContentType
import java.io.InputStream

/**
 * Store files per content type on the device.
 */
interface IGalleryLocalDataSource {
    suspend fun saveStore(stream: InputStream, contentType: ContentType ): Result<Unit>
    suspend fun saveStore(json: String, contentType: ContentType ): Result<Unit>
    suspend fun hasStore(contentType: ContentType ): Result<Boolean>
    suspend fun loadSavedStore(contentType: ContentType ): Result<InputStream>
    suspend fun removeStore(contentType: ContentType): Result<Unit>
}
