package com.garvolor.colorbynumber.data.network

import com.garvolor.colorbynumber.data.api.StatsServerApi
import com.garvolor.colorbynumber.data.model.stats.request.ImageCompletedEventRequest
import com.garvolor.colorbynumber.data.model.stats.responce.StatsValidationResponse
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The stats server's Retrofit declaration, built by StatsApiProvider. sendImageCompleted is a
 * default method, so the Retrofit proxy runs its body and only postImageCompleted goes out as a
 * request.
 */
interface StatsApiService : StatsServerApi {

    @POST("/v1/image/completed")
    suspend fun postImageCompleted(
        @Body event: ImageCompletedEventRequest
    ): Response<StatsValidationResponse>

    /**
     * A non-2xx answer fails with HttpException, an empty body with NullPointerException.
     */
    override suspend fun sendImageCompleted(request: ImageCompletedEventRequest): Result<StatsValidationResponse> =
        runCatching {
            val response = postImageCompleted(request)
            if (!response.isSuccessful) throw HttpException(response)
            response.body()!!
        }
}
