/*
 * Stores play progress per image in ImageProgressEntity. id is generated, and nothing here makes
 * imageId unique, so getAllByImageId can return several rows for one image.
 */
package app.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.entities.ImageProgressEntity

@Dao
interface ImageProgressDao {
    /**
     * An entity left with its default id of 0 gets a generated id, so REPLACE only takes effect
     * when an existing id is supplied.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(item: ImageProgressEntity): Int

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(items: Array<out ImageProgressEntity>): LongArray

    @Query("SELECT * FROM ImageProgressEntity")
    suspend fun getAll(): List<ImageProgressEntity>

    @Query("SELECT * FROM ImageProgressEntity WHERE imageId = :imageId")
    suspend fun getAllByImageId(imageId: Long): MutableList<ImageProgressEntity>
}
