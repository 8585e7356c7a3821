package com.garvolor.colorbynumber.data.repository.news

import com.garvolor.colorbynumber.data.repository.news.data_source.INewsLocalDataSource
import com.garvolor.colorbynumber.domain.model.News
import com.garvolor.colorbynumber.domain.repository.INewsRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

/**
 * Adds nothing of its own: every call goes straight to the local data source, so read state lives
 * only there.
 */
class NewsRepository @Inject constructor(
    private val newsLocalDataSource: INewsLocalDataSource
): INewsRepository {
    override fun getUpdates(): Flow<List<News>> = newsLocalDataSource.getUpdates()

    override suspend fun markAsGotRead(id: Long) = newsLocalDataSource.markAsGotRead(id)
}
