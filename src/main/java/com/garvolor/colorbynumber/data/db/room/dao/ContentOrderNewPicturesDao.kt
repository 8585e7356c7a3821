package com.garvolor.colorbynumber.data.db.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import com.garvolor.colorbynumber.data.db.room.entity.ContentOrderNewPicturesEntity
import com.garvolor.colorbynumber.domain.model.ImageEntry
import com.garvolor.colorbynumber.domain.model.ImageId
import com.garvolor.colorbynumber.domain.model.NewImage
import com.garvolor.common.time.Timestamp

/**
 * The new pictures of the content delivery order: one row per picture, day_id numbering the
 * NewImage batches in order.
 */
@Dao
abstract class ContentOrderNewPicturesDao {
    @Query("DELETE FROM content_order_new_pictures")
    abstract suspend fun deleteAllNewPictures()

    @Query("UPDATE content_order_new_pictures SET day_time = :dayTime WHERE image_id = :imageId")
    abstract suspend fun updateNewPicturesInjectionTime(imageId: Long, dayTime: Timestamp)

    @Query("SELECT * FROM content_order_new_pictures ORDER BY day_id, id")
    abstract suspend fun getAll(): List<ContentOrderNewPicturesEntity>

    @Insert
    abstract suspend fun insertAll(entities: List<ContentOrderNewPicturesEntity>)

    /** The stored batches in day order, each with its pictures in the order they were stored. */
    open suspend fun getAllNewImage(): List<NewImage> =
        getAll().groupBy { it.dayId }.values.map { rows ->
            NewImage(
                dayTime = rows.first().dayTime,
                images = rows.map { ImageEntry(ImageId(it.imageId), it.position) },
            )
        }

    /** Replaces the stored batches with newImages; batch i is stored as day i. */
    @Transaction
    open suspend fun setNewImages(newImages: List<NewImage>) {
        deleteAllNewPictures()
        insertAll(newImages.flatMapIndexed { dayId, newImage ->
            newImage.images.map {
                ContentOrderNewPicturesEntity(
                    dayId = dayId,
                    imageId = it.imageId.value,
                    position = it.position,
                    dayTime = newImage.dayTime,
                )
            }
        })
    }
}
