/*
 * Turns domain events into one batched request for the stats server API and converts the result
 * back into the domain form.
 */
package com.garvolor.colorbynumber.data.repository.stats.data_source

import com.garvolor.colorbynumber.data.api.StatsServerApi
import com.garvolor.colorbynumber.data.model.stats.request.ImageCompletedEventItemRequest
import com.garvolor.colorbynumber.data.model.stats.request.ImageCompletedEventRequest
import com.garvolor.colorbynumber.domain.model.stats_analytics.ImageCompletedEvent
import com.garvolor.common.time.IDateTimeProvider
import com.garvolor.colorbynumber.data.mapper.toDomain
import com.garvolor.colorbynumber.data.repository.stats.data_source.IStatsRemoteDataSource
import javax.inject.Inject

class StatsRemoteDataSource @Inject constructor(
    private val statsApi: StatsServerApi,
    private val dateTimeProvider: IDateTimeProvider,
) : IStatsRemoteDataSource {

    override suspend fun sendImageCompleted(events: List<ImageCompletedEvent>) =
        statsApi.sendImageCompleted(
            ImageCompletedEventRequest(
                events.map { domain ->
                    ImageCompletedEventItemRequest(
                        objectId = domain.id.toString(),
                        imageId = domain.imageId.value,
                        hintsUsedCount = domain.hintsUsedCount,
                        bucketsUsedCount = domain.bucketsUsedCount,
                        time = domain.spentTimeInSeconds.value,
                        mode = domain.mode.value,
                        completedAt = dateTimeProvider.convertToDateTimeString(domain.completedAt),
                    )
                }
            )
        ).map { it.toDomain() }

}
