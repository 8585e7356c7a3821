/*
 * Holds image completion stats events in ImageCompletedStatsEntity. insert adds an event and
 * observeAll streams the table. Rows can be deleted or archived in batches by id.
 */
package app.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.entities.ImageCompletedStatsEventEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface ImageCompletedStatsDao {
    @Query("SELECT * FROM ImageCompletedStatsEntity")
    fun observeAll(): Flow<List<ImageCompletedStatsEventEntity>>


    /**
     * A null id on a new event lets Room generate one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(event: ImageCompletedStatsEventEntity)

    /**
     * An empty ids list deletes nothing.
     */
    @Query("DELETE FROM ImageCompletedStatsEntity WHERE id IN (:ids)")
    suspend fun deleteByIds(ids: List<Long>)

    /**
     * Archiving keeps the row but sets completedAt to 0. observeAll still emits these rows, and
     * completedAt 0 is what marks them.
     */
    @Query("UPDATE ImageCompletedStatsEntity SET completedAt = 0 WHERE id IN (:ids)")
    suspend fun archiveByIds(ids: List<Long>)

}
