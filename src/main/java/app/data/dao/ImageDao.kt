/*
 * Provides Room access to ParsedImageEntity: bulk insert and update that replace on conflict,
 * one-shot and live reads by id or for all rows, a count of untagged images and a direct write of
 * the completed flag.
 */
package app.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import app.entities.ParsedImageEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface ImageDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(colorItems: Array<out ParsedImageEntity>): LongArray

    /**
     * Rows are matched by id, and the result is how many rows changed.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun update(vararg colorItems: ParsedImageEntity): Int

    @Query("SELECT * FROM ParsedImageEntity WHERE id =:id")
    suspend fun getById(id: Long): ParsedImageEntity

    /**
     * The Flow emits null when no row has this id, and emits again after any change to the table.
     */
    @Query("SELECT * FROM ParsedImageEntity WHERE id =:id")
    @Transaction
    fun observeById(id: Long): Flow<ParsedImageEntity?>

    @Query("SELECT * FROM ParsedImageEntity")
    suspend fun getAll(): List<ParsedImageEntity>

    @Query("SELECT * FROM ParsedImageEntity")
    fun observeAll(): Flow<List<ParsedImageEntity>>

    /**
     * Counts only rows whose tag is the empty string. A NULL tag would not match the = comparison.
     */
    @Query("SELECT COUNT(*) FROM ParsedImageEntity WHERE tag = ''")
    suspend fun count2(): Long

    /**
     * completed maps to a Boolean field, which Room stores as the integer 0 or 1, so callers pass
     * 1 for done and 0 for not done.
     */
    @Query("UPDATE ParsedImageEntity SET completed = :completed WHERE id = :id")
    suspend fun updateStatus(id: Long, completed: Long)
}
