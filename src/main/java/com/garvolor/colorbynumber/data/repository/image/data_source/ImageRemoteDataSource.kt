/*
 * Fetches image files over the network through ImageApi on the IO dispatcher. A thrown exception
 * becomes a failed Result instead of propagating to the caller.
 */
package com.garvolor.colorbynumber.data.repository.image.data_source

import com.garvolor.colorbynumber.data.network.ImageApi
import javax.inject.Inject
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import com.garvolor.common.coroutines.IDispatchers

class ImageRemoteDataSource @Inject constructor(
  private val dispatchers: IDispatchers,
  private val imageApi: ImageApi
) : IImageRemoteDataSource {

  /**
   * Loads the file from the API on the IO dispatcher.
   */
  private suspend fun getImageFromApi(imageFileName: String) : Result<ResponseBody> {
    return withContext(dispatchers.io) {
      runCatching { imageApi.getImage(imageFileName) }
    }
  }

  override suspend fun loadFile(
    fileUrl: String
  ): Result<ResponseBody> {
    // The URL is passed through as the imageFileName argument to ImageApi.getImage.
    return getImageFromApi(fileUrl)
  }
}
