/*
 * Fetches a picture file by URL, with the body or the failure wrapped in a Result.
 */
package com.garvolor.colorbynumber.data.repository.image.data_source

import okhttp3.ResponseBody

/**
 * Downloads picture files.
 */
interface IImageRemoteDataSource {
    suspend fun loadFile(fileUrl: String ): Result<ResponseBody>
}
