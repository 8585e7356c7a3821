/*
 * Reads the popup queue in id order, replaces it by calling deleteAll and then insert, and marks
 * pictures as shown by image id so that getShownImageIds can return them later.
 */
package com.garvolor.colorbynumber.data.db.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.garvolor.colorbynumber.data.db.room.entity.PausePopupContentEntity

/**
 * The queue of pictures offered by the pause popup and whether each was shown.
 */
@Dao
interface PausePopupContentDao {
    @Query("SELECT * FROM pause_popup_content ORDER BY id")
    suspend fun getAll(): List<PausePopupContentEntity>

    @Insert
    suspend fun insert(items: List<PausePopupContentEntity>)

    @Query("DELETE FROM pause_popup_content")
    suspend fun deleteAll()

    @Query("SELECT imageId FROM pause_popup_content WHERE isShown = 1")
    suspend fun getShownImageIds(): List<Long>

    /**
     * Returns the number of rows changed; every row holding a listed imageId is marked, and ids
     * that are not in the table are skipped.
     */
    @Query("UPDATE pause_popup_content SET isShown = 1 WHERE imageId IN (:imageIds)")
    suspend fun setShown(imageIds: List<Long>): Int
}
