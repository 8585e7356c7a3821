package com.garvolor.colorbynumber.data.db.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.garvolor.colorbynumber.data.db.room.entity.InfoSystemPopupEntity

/**
 * Shown/clicked state of the info-system popups.
 */
@Dao
interface InfoSystemPopupDao {
    @Query("SELECT * FROM info_system_popup WHERE id = :id")
    suspend fun getBy(id: String): InfoSystemPopupEntity

    @Update
    suspend fun update(entity: InfoSystemPopupEntity)

    /** A popup already stored keeps its state. */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(entity: InfoSystemPopupEntity)
}
