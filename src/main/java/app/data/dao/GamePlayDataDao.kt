/*
 * Keeps at most one row of gameplay counters per image, because imageId is the primary key of
 * GamePlayDataItemEntity. insert and insertAll overwrite an image's existing row.
 */
package app.data.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.entities.GamePlayDataEntity

@Dao
interface GamePlayDataDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(gameplayDataItem: GamePlayDataEntity): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(items: Array<out GamePlayDataEntity>): LongArray

    @Delete
    suspend fun delete(data: GamePlayDataEntity): Int

    /**
     * Returns null when the image has no stored row.
     */
    @Query("SELECT * FROM GamePlayDataItemEntity WHERE imageId = :imageId")
    suspend fun getByImageId(imageId: Long): GamePlayDataEntity?

}
