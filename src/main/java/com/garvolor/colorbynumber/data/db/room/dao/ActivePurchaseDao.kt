/*
 * Reads, upserts and removes active purchase rows.
 */
package com.garvolor.colorbynumber.data.db.room.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.garvolor.colorbynumber.data.db.room.entity.ActivePurchaseEntity

/**
 * Active purchases, one row per product id.
 */
@Dao
interface ActivePurchaseDao {
    @Query("SELECT * FROM active_purchase_at")
    suspend fun getAll(): List<ActivePurchaseEntity>

    /**
     * REPLACE overwrites an existing row with the same primary key instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(entity: ActivePurchaseEntity)

    @Delete
    suspend fun delete(entity: ActivePurchaseEntity)
}
