/*
 * Keeps per-popup display state (clicked flag, show count, last show time) in a Room table, and a
 * cached info-system JSON in one file. Popup setters read the row by id, copy it with one field
 * changed, and write it back, so the other fields keep their stored values. The three cache
 * methods share one mutex, so file saves, reads and removals through this instance never overlap.
 */
package com.garvolor.colorbynumber.data.repository.infosystem.data_source

import com.garvolor.colorbynumber.data.db.room.dao.InfoSystemPopupDao
import com.garvolor.colorbynumber.data.db.room.entity.InfoSystemPopupEntity
import com.garvolor.colorbynumber.data.repository.fs.data_source.IFsDataSource
import com.garvolor.colorbynumber.domain.model.infosystem.InfoSystemItem
import com.garvolor.colorbynumber.data.repository.infosystem.data_source.IInfoSystemLocalDataSource
import com.garvolor.colorbynumber.domain.utils.ITransactionExecutor
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import javax.inject.Inject

class InfoSystemLocalDataSource @Inject constructor(
    private val infoSystemPopupDao: InfoSystemPopupDao,
    private val fsDataSource: IFsDataSource,
    private val transactionExecutor: ITransactionExecutor
): IInfoSystemLocalDataSource {

    override suspend fun isClickedOnPopup(id: String): Boolean {
        return infoSystemPopupDao.getBy(id).clicked
    }

    override suspend fun setClickedOnPopup(id: String, clicked: Boolean) {
        infoSystemPopupDao.update(infoSystemPopupDao.getBy(id).copy(clicked = clicked))
    }

    override suspend fun getCountPopupShown(id: String): Int {
        return infoSystemPopupDao.getBy(id).countPopupShown
    }

    override suspend fun setCountPopupShown(id: String, count: Int) {
        infoSystemPopupDao.update(infoSystemPopupDao.getBy(id).copy(countPopupShown = count))
    }

    override suspend fun saveInfoSystemCache(infoSystemJson: String): Result<Unit> {
        // Holding the lock across the whole save makes a concurrent read or remove through this
        // instance wait until the save returns.
        mutex.withLock {
            return fsDataSource.saveFile(INFO_SYSTEM_CACHE_FILE_NAME, infoSystemJson)
        }
    }

    /**
     * A missing file gives success(null), so callers can tell an absent cache apart from a failed
     * read.
     */
    override suspend fun getInfoSystemCache(): Result<String?> {
        mutex.withLock {
            // A failed existence check is treated like a missing cache file
            return if (fsDataSource.hasFile(INFO_SYSTEM_CACHE_FILE_NAME).getOrNull() == true) {
                fsDataSource.readFile(INFO_SYSTEM_CACHE_FILE_NAME)
            } else {
                Result.success(null)
            }
        }
    }

    override suspend fun removeInfoSystemCache(): Result<Unit> {
        mutex.withLock {
            return fsDataSource.removeFile(INFO_SYSTEM_CACHE_FILE_NAME)
        }
    }

    override suspend fun updateItems(items: List<InfoSystemItem>) {
        // Each item becomes one insert inside the executor's block; an empty list inserts nothing.
        transactionExecutor.execute {
            items.forEach { item ->
                infoSystemPopupDao.insert(item.toInfoSystemPopupEntity())
            }
        }
    }

    /**
     * Only placementId is carried over, so the clicked, count and time fields start from the
     * entity constructor's defaults.
     */
    private fun InfoSystemItem.toInfoSystemPopupEntity(): InfoSystemPopupEntity {
        return InfoSystemPopupEntity(id.placementId)
    }

    override suspend fun getLastTimeWhenPopupWasShown(id: String): Long {
        return infoSystemPopupDao.getBy(id).lastTimeWhenPopupWasShown
    }

    override suspend fun saveTimeWhenPopupWasShown(
        id: String,
        timeMs: Long
    ) {
        infoSystemPopupDao.update(infoSystemPopupDao.getBy(id).copy(lastTimeWhenPopupWasShown = timeMs))
    }

    /**
     * Declared after the methods but created with the instance, so it exists before any method can
     * run.
     */
    private val mutex = Mutex()

    companion object {
        private const val INFO_SYSTEM_CACHE_FILE_NAME = "info_system.json"
    }
}
