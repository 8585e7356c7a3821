/*
 * Provides Room access to ParsedShapeEntity rows: a bulk insert that replaces conflicts, a count
 * over the whole table and all shapes of one parsed image.
 */
package app.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.entities.ParsedShapeEntity

@Dao
interface FeatureDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(shapes: Array<out ParsedShapeEntity>): LongArray

    @Query("SELECT COUNT(*) FROM ParsedShapeEntity")
    suspend fun count3(): Long

    /**
     * Matches on parsedImageId, the id of the owning image, not on shapeId or the row id.
     */
    @Query("SELECT * FROM ParsedShapeEntity WHERE parsedImageId = :imageId")
    suspend fun getByImageId(imageId: Long): MutableList<ParsedShapeEntity>
}
