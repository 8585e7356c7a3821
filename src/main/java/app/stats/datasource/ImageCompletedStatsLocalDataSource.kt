/*
 * Stores completed-image events in a local table through ImageCompletedStatsDao and hands them
 * back as domain ImageCompletedEvent values. Reads are a Flow: each list the DAO emits is
 * converted entity by entity. Writes insert rows marked new, delete rows outright, or archive
 * them, as chosen by the caller.
 */
package app.stats.datasource

import app.data.dao.ImageCompletedStatsDao
import app.entities.ImageCompletedStatsEventEntity
import app.startup.data.ColoringHistoryRepository
import app.stats.ImageCompletedEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class ImageCompletedStatsLocalDataSource(
    private val imageCompletedStatsDao: ImageCompletedStatsDao
) : ColoringHistoryRepository {

    override fun observeColoringSteps(): Flow<List<ImageCompletedEvent>> {
        // Each list the DAO emits passes through mapImageCompleted, so callers never see entity
        // types.
        return imageCompletedStatsDao.observeAll().mapImageCompleted()
    }

    /**
     * Rows are removed for good here, whereas removeSteps below archives them; the two are not
     * interchangeable.
     */
    override suspend fun deleteSteps(ids: List<Long>) {
        imageCompletedStatsDao.deleteByIds(ids)
    }

    override suspend fun removeSteps(ids: List<Long>) {
        imageCompletedStatsDao.archiveByIds(ids)
    }

    override suspend fun saveStep(event: ImageCompletedEvent) {
        // Every saved event is stored with isNewEntity = true; the other fields are copied one to
        // one from the event.
        imageCompletedStatsDao.insert(
            ImageCompletedStatsEventEntity(
                id = event.id,
                isNewEntity = true,
                imageId = event.imageId,
                hintsUsedCount = event.hintsUsedCount,
                bucketsUsedCount = event.bucketsUsedCount,
                spentTimeInSeconds = event.spentTimeInSeconds,
                mode = event.mode,
                completedAt = event.completedAt
            )
        )
    }

    /**
     * isNewEntity is dropped on the way out, so domain events cannot tell new rows from old ones;
     * an empty list maps to an empty list.
     */
    private fun Flow<List<ImageCompletedStatsEventEntity>>.mapImageCompleted(): Flow<List<ImageCompletedEvent>> {
        return map { sessions ->
            sessions.map {
                ImageCompletedEvent(
                    id = it.id,
                    imageId = it.imageId,
                    hintsUsedCount = it.hintsUsedCount,
                    bucketsUsedCount = it.bucketsUsedCount,
                    spentTimeInSeconds = it.spentTimeInSeconds,
                    mode = it.mode,
                    completedAt = it.completedAt,
                )
            }
        }
    }
}
