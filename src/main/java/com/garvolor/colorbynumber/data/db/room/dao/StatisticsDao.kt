package com.garvolor.colorbynumber.data.db.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.garvolor.colorbynumber.data.db.room.entity.StatisticsEntity
import kotlinx.coroutines.flow.Flow

/**
 * The single statistics row.
 */
@Dao
abstract class StatisticsDao {
    /** Emits the row, or null while there is none. */
    val updates: Flow<StatisticsEntity?>
        get() = observeRow()

    @Query("SELECT * FROM statistics LIMIT 1")
    abstract suspend fun getCurrent(): StatisticsEntity?

    @Query("SELECT * FROM statistics LIMIT 1")
    abstract fun observeRow(): Flow<StatisticsEntity?>

    @Insert
    abstract suspend fun insert(statistics: StatisticsEntity)
}
