/*
 * Reads the stored RemoteConfigEntity row, or returns null when the table is empty.
 */
package app.data.dao

import androidx.room.Dao
import androidx.room.Query
import app.entities.RemoteConfigEntity

@Dao
interface SettingsDao {

    @Query("SELECT * FROM RemoteConfigEntity LIMIT 1")
    suspend fun get(): RemoteConfigEntity?

}
