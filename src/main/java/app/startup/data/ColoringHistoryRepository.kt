/*
 * Stores completed-image events: streams them as a list, saves them one at a time, then marks them
 * sent or deletes them in batches by id.
 */
package app.startup.data

import app.stats.ImageCompletedEvent
import kotlinx.coroutines.flow.Flow

/**
 * Интерфейс репозитория истории раскрашивания
 */
interface ColoringHistoryRepository {

    fun observeColoringSteps(): Flow<List<ImageCompletedEvent>>

    suspend fun saveColoringHistory(step: ImageCompletedEvent)

    suspend fun markColoringHistorySent(ids: List<Long>)

    suspend fun deleteColoringHistory(ids: List<Long>)

}
