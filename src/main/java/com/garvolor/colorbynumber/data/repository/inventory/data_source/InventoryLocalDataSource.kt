/*
 * Gives access to the stored inventory entity through InventoryDao, with every read and write
 * passed through ISafeDbCall so callers get Result values instead of raw DAO outcomes. The live
 * stream and the one-shot read both come from the same DAO flow. Writes go straight to the DAO's
 * insert and update calls.
 */
package com.garvolor.colorbynumber.data.repository.inventory.data_source

import com.garvolor.colorbynumber.data.db.room.dao.InventoryDao
import com.garvolor.colorbynumber.data.db.room.entity.InventoryEntity
import com.garvolor.common.db.ISafeDbCall
import com.garvolor.colorbynumber.data.repository.inventory.data_source.IInventoryLocalDataSource
import java.util.Optional
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

class InventoryLocalDataSource @Inject constructor(
    private val inventoryDao: InventoryDao,
    private val safeDbCall: ISafeDbCall,
) : IInventoryLocalDataSource {

    // A new wrapped flow is built on every access; it emits nothing while no row is stored
    override val updates: Flow<Result<InventoryEntity>>
        get() = safeDbCall.wrapFlow(RETRY_DURATION_MS) {
            inventoryDao.getFlow().filterNotNull()
        }

    /**
     * Unlike updates, this does not filter out nulls. So first() returns at once even when no row
     * is stored, and the null is handed to wrapOptional.
     */
    override suspend fun get(): Result<Optional<InventoryEntity>> = safeDbCall.wrapOptional {
        inventoryDao.getFlow().first()
    }

    override suspend fun insertOnce(inventory: InventoryEntity): Result<Unit> = safeDbCall.wrap {
        inventoryDao.insert(inventory)
    }

    override suspend fun update(inventory: InventoryEntity): Result<Unit> = safeDbCall.wrapSingleUpdate {
        inventoryDao.update(inventory)
    }

    private companion object {
        const val RETRY_DURATION_MS = 1000L
    }
}
