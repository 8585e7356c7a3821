/*
 * Streams News lists, marks one item read by id, and stores incoming InfoSystemItem models.
 */
package app.startup.data

import app.infosystem.config.InfoSystemItem
import app.model.News
import kotlinx.coroutines.flow.Flow

/**
 * Источник данных
 */

interface ColoringStepsProvider {

    fun getSteps(): Flow<List<News>>

    suspend fun markAsReaded(id: Long)

    suspend fun save(models: List<InfoSystemItem>)

}
