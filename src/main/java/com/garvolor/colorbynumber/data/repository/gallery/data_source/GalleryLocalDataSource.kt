/*
 * Wraps a file-system data source so that gallery stores, one per ContentType, can be saved from a
 * stream or a JSON string, checked, loaded and removed. Each call passes its arguments straight to
 * fsDataSource and returns that Result unchanged. Both save overloads and the load share one
 * Mutex, so within one instance a load never overlaps a save, and two saves never overlap each
 * other.
 */
package com.garvolor.colorbynumber.data.repository.gallery.data_source

import com.garvolor.colorbynumber.data.repository.gallery.data_source.IGalleryLocalDataSource
import com.garvolor.colorbynumber.domain.model.ContentType
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.io.InputStream
import javax.inject.Inject
import com.garvolor.colorbynumber.data.repository.fs.data_source.IFsDataSource

class GalleryLocalDataSource @Inject constructor(
    private val fsDataSource: IFsDataSource
): IGalleryLocalDataSource {
    // Guards saving and reading of the stored file; hasStore and removeStore run without it.
    private val mutex = Mutex()

    override suspend fun saveStore(
        stream: InputStream,
        contentType: ContentType
    ): Result<Unit> = mutex.withLock {
        fsDataSource.saveStore(
            stream = stream,
            contentType = contentType
        )
    }

    override suspend fun saveStore(
        json: String,
        contentType: ContentType
    ): Result<Unit> = mutex.withLock {
        fsDataSource.saveStore(
            json = json,
            contentType = contentType
        )
    }

    override suspend fun hasStore(
        contentType: ContentType
    ): Result<Boolean> = fsDataSource.hasStore(contentType)

    /**
     * The lock is released as soon as readStore returns, so the caller reads the returned
     * InputStream outside the lock.
     */
    override suspend fun loadSavedStore(
        contentType: ContentType
    ): Result<InputStream> = mutex.withLock {
        fsDataSource.readStore(contentType)
    }

    override suspend fun removeStore(contentType: ContentType): Result<Unit>
            = fsDataSource.removeStore(contentType)
}
