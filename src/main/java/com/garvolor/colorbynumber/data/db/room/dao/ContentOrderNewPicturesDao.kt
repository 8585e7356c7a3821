package com.garvolor.colorbynumber.data.db.room.dao

import androidx.room.Dao
import androidx.room.Query
import com.garvolor.colorbynumber.data.db.room.entity.ContentOrderNewPicturesEntity
import com.garvolor.common.time.Timestamp

/**
 * The new pictures of the content delivery order.
 */
@Dao
interface ContentOrderNewPicturesDao {
    @Query("DELETE FROM content_order_new_pictures")
    suspend fun deleteAllNewPictures()

    @Query("UPDATE content_order_new_pictures SET day_time = :dayTime WHERE image_id = :imageId")
    suspend fun updateNewPicturesInjectionTime(imageId: Long, dayTime: Timestamp)
}
