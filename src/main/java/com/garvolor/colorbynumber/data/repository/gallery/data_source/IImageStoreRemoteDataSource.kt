package com.garvolor.colorbynumber.data.repository.gallery.data_source

import java.io.InputStream

/**
 * The store from the content server.
 */
interface IImageStoreRemoteDataSource {
    suspend fun getStore(): Result<InputStream>
}
