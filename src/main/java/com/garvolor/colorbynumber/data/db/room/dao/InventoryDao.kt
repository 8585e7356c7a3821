package com.garvolor.colorbynumber.data.db.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.garvolor.colorbynumber.data.db.room.entity.InventoryEntity
import kotlinx.coroutines.flow.Flow

/**
 * The single inventory row (hints, buckets, ads and VIP flags).
 */
@Dao
interface InventoryDao {
    @Query("SELECT * FROM inventory LIMIT 1")
    fun get(): Flow<InventoryEntity>

    @Query("SELECT * FROM inventory LIMIT 1")
    fun getFlow(): Flow<InventoryEntity?>

    /** Inserts only when no row exists yet. */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(inventory: InventoryEntity)

    @Update
    suspend fun update(inventory: InventoryEntity): Int
}
