package com.garvolor.colorbynumber.data.db.room.dao

import androidx.room.Dao
import androidx.room.Query
import com.garvolor.colorbynumber.domain.model.UserPropertiesInfo

/**
 * User properties read from the other tables: the play time summed over all image progress
 * records and the number of distinct images completed.
 */
@Dao
interface UserPropertiesDao {
    @Query(
        "SELECT (SELECT COALESCE(SUM(totalPlayTime), 0) FROM image_progress) AS inGameTime, " +
            "(SELECT COUNT(DISTINCT imageId) FROM image_progress WHERE isCompleted = 1) AS paintedPicturesCount"
    )
    suspend fun getUserPropertiesInfo(): UserPropertiesInfo
}
