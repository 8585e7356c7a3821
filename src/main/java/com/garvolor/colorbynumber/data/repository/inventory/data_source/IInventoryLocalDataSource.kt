/*
 * Declares access to the inventory row: a read that may be empty (Optional), a one-time insert, an
 * update and a Flow of updates. Every call and emission is wrapped in Result.
 */
package com.garvolor.colorbynumber.data.repository.inventory.data_source

import com.garvolor.colorbynumber.data.db.room.entity.InventoryEntity
import java.util.Optional
import kotlinx.coroutines.flow.Flow

/**
 * The inventory record in the database.
 */
interface IInventoryLocalDataSource {
    val updates: Flow<Result<InventoryEntity>>
    suspend fun get(): Result<Optional<InventoryEntity>>
    suspend fun insertOnce(inventory: InventoryEntity): Result<Unit>
    suspend fun update(inventory: InventoryEntity): Result<Unit>
}
