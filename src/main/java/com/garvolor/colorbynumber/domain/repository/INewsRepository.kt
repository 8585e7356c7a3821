package com.garvolor.colorbynumber.domain.repository

import com.garvolor.colorbynumber.domain.interactor.news.NewsItem
import com.garvolor.colorbynumber.domain.model.News
import kotlinx.coroutines.flow.Flow

/**
 * News items and their read state.
 */
interface INewsRepository {
    fun getUpdates(): Flow<List<News>>
    suspend fun markAsGotRead(id: Long)

    /** The stored news rows, each with its card built from the saved info system. */
    suspend fun getFetchedNews(): List<Pair<News, NewsItem>>

    /** The news cards, again whenever the stored rows change. */
    fun getNewsListFlow(): Flow<List<NewsItem>>

    /** Loads the info system from the server (which refreshes the stored news), then calls [onUpdated]. */
    suspend fun updateNews(onUpdated: () -> Unit)

    suspend fun markNewsRead(item: NewsItem)
}
