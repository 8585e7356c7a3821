/*
 * Maps image-completed events between the domain model and their database entity and forwards each
 * operation to the DAO. Wrapped values such as ImageId and TimeOutSeconds are unwrapped to their
 * raw values on save and wrapped again when read back. The two mappings must therefore change
 * together when a field is added.
 */
package com.garvolor.colorbynumber.data.repository.stats.data_source

import com.garvolor.colorbynumber.data.db.room.entity.ImageCompletedStatsEventEntity
import com.garvolor.colorbynumber.domain.model.ImageId
import com.garvolor.colorbynumber.domain.model.stats_analytics.ImageCompletedEvent
import com.garvolor.colorbynumber.data.db.room.dao.ImageCompletedStatsEventDao
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import com.garvolor.colorbynumber.data.repository.stats.data_source.IImageCompletedStatsLocalDataSource
import com.garvolor.common.time.TimeOutSeconds
import javax.inject.Inject

class ImageCompletedStatsLocalDataSource @Inject constructor(
    private val imageCompletedStatsEventDao: ImageCompletedStatsEventDao
) : IImageCompletedStatsLocalDataSource {


    override suspend fun saveEvent(event: ImageCompletedEvent) = imageCompletedStatsEventDao.insert(
        ImageCompletedStatsEventEntity(
            id = event.id,
            imageId = event.imageId.value,
            hintsUsedCount = event.hintsUsedCount,
            bucketsUsedCount = event.bucketsUsedCount,
            spentTimeInSeconds = event.spentTimeInSeconds.value,
            mode = event.mode,
            completedAt = event.completedAt
        )
    )

    override suspend fun deleteEvents(eventIds: List<Long>) =
        imageCompletedStatsEventDao.deleteByIds(eventIds)

    /**
     * Marks the given ids not valid instead of deleting them; the repository uses this for events
     * the server rejected, and the list is passed to the DAO unchanged.
     */
    override suspend fun setItemsNotValid(eventIds: List<Long>) {
        imageCompletedStatsEventDao.setItemsNotValid(eventIds)
    }

    /**
     * Each list the DAO emits is converted element by element into domain events, keeping its
     * order; an empty list from the DAO becomes an empty list of events.
     */
    override fun getUpdates(): Flow<List<ImageCompletedEvent>> =
        imageCompletedStatsEventDao.getUpdates().map { it.toDomain() }

    private fun List<ImageCompletedStatsEventEntity>.toDomain() = this.map { it.toDomain() }

    private fun ImageCompletedStatsEventEntity.toDomain() = ImageCompletedEvent(
        id = id,
        imageId = ImageId(imageId),
        hintsUsedCount = hintsUsedCount,
        bucketsUsedCount = bucketsUsedCount,
        spentTimeInSeconds = TimeOutSeconds(spentTimeInSeconds),
        mode = mode,
        completedAt = completedAt
    )

}
