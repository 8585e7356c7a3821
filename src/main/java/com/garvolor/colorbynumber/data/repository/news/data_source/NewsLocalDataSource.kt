/*
 * Maps the Room news table to domain News rows and keeps the table in step with the info system's
 * items. getUpdates converts each table emission, and markAsGotRead flags one row by its id.
 * updateItems compares incoming placement ids with the stored rows inside one transaction, adding
 * unknown ones and deleting those no longer listed.
 */
package com.garvolor.colorbynumber.data.repository.news.data_source

import com.garvolor.colorbynumber.data.db.room.AppDatabase
import com.garvolor.colorbynumber.data.db.room.dao.NewsDao
import com.garvolor.colorbynumber.data.db.room.entity.NewsEntity
import com.garvolor.colorbynumber.domain.model.News
import com.garvolor.colorbynumber.domain.model.infosystem.InfoSystemItem
import com.garvolor.colorbynumber.domain.utils.ITransactionExecutor
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class NewsLocalDataSource @Inject constructor(
    private val newsDao: NewsDao,
    appDatabase: AppDatabase,
    private val transactionExecutor: ITransactionExecutor
) : INewsLocalDataSource {

    override fun getUpdates(): Flow<List<News>> {
        return newsDao.getUpdates().map { list ->
            list.map {
                News(
                    it.id,
                    it.newsId,
                    it.gotRead
                )
            }
        }
    }

    override suspend fun markAsGotRead(id: Long) {
        newsDao.markAsGotRead(id)
    }

    override suspend fun updateItems(items: List<InfoSystemItem>) {
        // Only newsId is filled in here, and stored rows are never rewritten, so rows kept across
        // loads keep their read flag.
        val newsEntities = items.map { NewsEntity(newsId = it.id.placementId) }.toTypedArray()
        // Store news not yet known and drop the ones no longer listed, read and written in one
        // transaction (two loads at once would each find a news unknown and store it twice)
        transactionExecutor.execute {
            val existingItems = newsDao.getAllItems()
            val newItems = newsEntities.filter { entity -> existingItems.none { entity.newsId == it.newsId } }
            // Example: stored ids 1 and 2 with incoming ids 2 and 3 insert 3 and delete 1; an
            // empty item list deletes every row.
            val removedItems = existingItems.filter { entity -> newsEntities.none { it.newsId == entity.newsId } }
            newsDao.insertItems(newItems)
            newsDao.deleteItems(removedItems)
        }
    }
}
