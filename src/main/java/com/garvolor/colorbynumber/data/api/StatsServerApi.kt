package com.garvolor.colorbynumber.data.api

import com.garvolor.colorbynumber.data.model.stats.request.ImageCompletedEventRequest
import com.garvolor.colorbynumber.data.model.stats.responce.StatsValidationResponse

/**
 * The stats server as StatsRemoteDataSource calls it: every failure comes back as a failed Result.
 */
interface StatsServerApi {
    suspend fun sendImageCompleted(request: ImageCompletedEventRequest): Result<StatsValidationResponse>
}
