/*
 * Declares a local store of ImageCompletedEvent values: events are saved, observed as a Flow of
 * lists, and then deleted or marked not valid by their Long ids.
 */
package com.garvolor.colorbynumber.data.repository.stats.data_source

import com.garvolor.colorbynumber.domain.model.stats_analytics.ImageCompletedEvent
import kotlinx.coroutines.flow.Flow

/**
 * Image-completed events waiting to be sent.
 */
interface IImageCompletedStatsLocalDataSource {
    suspend fun saveEvent(event: ImageCompletedEvent)
    /**
     * Both this and setItemsNotValid act on a list of Long ids, not on the events themselves.
     */
    suspend fun deleteEvents(eventIds: List<Long>)
    suspend fun setItemsNotValid(eventIds: List<Long>)
    /**
     * Not suspend: returns a Flow that emits whole lists of events.
     */
    fun getUpdates(): Flow<List<ImageCompletedEvent>>
}
