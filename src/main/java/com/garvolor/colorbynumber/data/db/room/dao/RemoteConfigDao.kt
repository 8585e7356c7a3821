/*
 * Stores the remote config row with update and reads it either once, where an empty table gives
 * null, or as a Flow that Room re-runs whenever the table changes.
 */
package com.garvolor.colorbynumber.data.db.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.garvolor.colorbynumber.data.db.room.entity.RemoteConfigEntity
import kotlinx.coroutines.flow.Flow

/**
 * The stored remote config, a single row.
 */
@Dao
interface RemoteConfigDao {
    @Query("SELECT * FROM remote_config LIMIT 1")
    suspend fun getCurrent(): RemoteConfigEntity?

    @Query("SELECT * FROM remote_config LIMIT 1")
    fun getUpdates(): Flow<RemoteConfigEntity>

    /** Replaces the stored row. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun update(config: RemoteConfigEntity)
}
