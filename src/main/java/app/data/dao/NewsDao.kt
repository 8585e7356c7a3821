/*
 * Keeps news items with a read flag in NewsEntity. It offers a live Flow and one-shot reads, batch
 * insert and delete, and marking a single item read.
 */
package app.data.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.entities.NewsEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface NewsDao {
    /**
     * Emits again after any change to the table, including one made by markRead.
     */
    @Query("SELECT * FROM NewsEntity")
    fun observeAll(): Flow<List<NewsEntity>>

    @Query("SELECT * FROM NewsEntity")
    suspend fun getAll(): List<NewsEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(items: Array<out NewsEntity>): LongArray

    @Delete
    suspend fun deleteAll(items: Array<out NewsEntity>)

    /**
     * Takes the row id, not newsId. It returns 1 when the row exists and 0 otherwise. It writes 1,
     * which is the stored form of true.
     */
    @Query("UPDATE NewsEntity SET gotRead = 1 WHERE id = :id")
    suspend fun markRead(id: Long): Int
}
