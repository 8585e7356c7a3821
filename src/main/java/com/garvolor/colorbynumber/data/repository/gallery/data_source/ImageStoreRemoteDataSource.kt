package com.garvolor.colorbynumber.data.repository.gallery.data_source

import com.garvolor.colorbynumber.data.repository.gallery.data_source.IImageStoreRemoteDataSource
import java.io.InputStream
import javax.inject.Inject
import kotlinx.coroutines.withContext
import api.ColorServerApi
import com.garvolor.common.coroutines.IDispatchers

class ImageStoreRemoteDataSource @Inject constructor(
    private val dispatchers: IDispatchers,
    private val serverApi: ColorServerApi,
): IImageStoreRemoteDataSource {

    /**
     * Runs fetchStore on dispatchers.io and returns its Result unchanged. The caller resumes on
     * its own dispatcher.
     */
    override suspend fun getStore(): Result<InputStream>
            = withContext(dispatchers.io) {
        fetchStore(serverApi)
    }
}
