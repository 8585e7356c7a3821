/*
 * Declares news storage: a Flow of the news list, marking one item as read by its Long id, and
 * updating items from info-system items.
 */
package com.garvolor.colorbynumber.data.repository.news.data_source

import com.garvolor.colorbynumber.domain.model.News
import com.garvolor.colorbynumber.domain.model.infosystem.InfoSystemItem
import kotlinx.coroutines.flow.Flow

/**
 * News items in the database.
 */
interface INewsLocalDataSource {
    fun getUpdates(): Flow<List<News>>
    suspend fun markAsGotRead(id: Long)
    suspend fun updateItems(items: List<InfoSystemItem>)
}
