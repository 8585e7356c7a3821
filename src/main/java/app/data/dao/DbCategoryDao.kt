/*
 * Provides Room access to DbCategoryEntity rows: a bulk insert that replaces on key conflict, an
 * update, a lookup by id and a live Flow of the whole table.
 */
package app.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import app.entities.DbCategoryEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface DbCategoryDao {

    /**
     * REPLACE removes the conflicting row and inserts the new one. The returned array holds the
     * row ids in input order.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(colorItems: Array<out DbCategoryEntity>): LongArray

    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun update(vararg colorItems: DbCategoryEntity): Int

    @Query("SELECT * FROM DbCategoryEntity WHERE id =:id")
    suspend fun getById(id: Long): DbCategoryEntity

    /**
     * The Flow emits the full list again whenever Room sees the table change.
     */
    @Query("SELECT * FROM DbCategoryEntity")
    fun observeAll(): Flow<List<DbCategoryEntity>>

}
