package com.garvolor.colorbynumber.domain.repository

import com.garvolor.colorbynumber.domain.model.News
import kotlinx.coroutines.flow.Flow

/**
 * News items and their read state.
 */
interface INewsRepository {
    fun getUpdates(): Flow<List<News>>
    suspend fun markAsGotRead(id: Long)
}
