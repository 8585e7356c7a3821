/*
 * Connects the news table to the ColoringStepsProvider interface. getUpdates streams stored rows
 * as News models, and markCompleted flags one row as read. updateItems makes the table match a
 * list of remote items, keyed by newsId.
 */
package app.dao.di

import androidx.room.withTransaction
import app.data.dao.NewsDao
import app.entities.NewsEntity
import app.infosystem.config.InfoSystemItem
import app.model.News
import com.garvolor.colorbynumber.data.db.room.AppDatabase
import app.startup.data.ColoringStepsProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class NewsLocalDataSource(
    private val newsDao: NewsDao,
    private val appDatabase: AppDatabase
) : ColoringStepsProvider {
    override fun getUpdates(): Flow<List<News>> {
        return newsDao.observeAll().map { item ->
            item.map { News(id = it.id, newsId = it.newsId, gotRead = it.gotRead) }
        }
    }

    override suspend fun markCompleted(id: Long) {
        newsDao.markRead(id)
    }

    override suspend fun updateItems(items: List<InfoSystemItem>) {
        // Each incoming item becomes an unread entity keyed by its placement id, with id 0 passed
        // for every new row.
        val arr = items.map { item ->
            NewsEntity(
                id = 0L,
                newsId = item.placement.id,
                gotRead = false,
            )
        }.toTypedArray()

        val existingItems = newsDao.getAll()
        // Matching is by newsId only. For example, with stored ids [1,2] and incoming [2,3], 3 is
        // inserted, 1 is deleted, and row 2 keeps its read flag.
        val itemsToInsert = arr.filter { item ->
            existingItems.none { it.newsId == item.newsId }
        }
        val itemsToDelete = existingItems.filter { item ->
            arr.none { it.newsId == item.newsId }
        }

        // The inserts and deletes run in one transaction, so they commit together.
        appDatabase.withTransaction {
            if (arr.isNotEmpty()) {
                newsDao.insertAll(*(itemsToInsert.toTypedArray()))
            }
            if (itemsToDelete.isNotEmpty()) {
                newsDao.deleteAll(*(itemsToDelete.toTypedArray()))
            }
        }
    }
}
