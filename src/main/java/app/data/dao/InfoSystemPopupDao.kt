/*
 * Saves the display state of each popup in InfoSystemPopupEntity, keyed by the popup's string id.
 * It offers batch insert, update and delete, a full listing and a lookup by id.
 */
package app.data.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import app.entities.InfoSystemPopupEntity

@Dao
interface InfoSystemPopupDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(items: Array<out InfoSystemPopupEntity>): LongArray

    /**
     * Rows are matched by id, and the result counts the rows changed. Ids not yet stored are left
     * alone, so new popups have to go through insertAll.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun update(items: Array<out InfoSystemPopupEntity>): Int

    /**
     * Rows are matched by primary key only, so the other fields of the argument are ignored.
     */
    @Delete
    suspend fun deleteAll(items: Array<out InfoSystemPopupEntity>)

    @Query("SELECT * FROM InfoSystemPopupEntity")
    suspend fun getAll(): List<InfoSystemPopupEntity>

    /**
     * Returns null when this popup id has no stored row.
     */
    @Query("SELECT * FROM InfoSystemPopupEntity WHERE id = :id")
    suspend fun getById(id: String): InfoSystemPopupEntity?
}
