/*
 * Room row that places an image at a position within a day's list of new pictures, with an
 * optional day time.
 */
package com.garvolor.colorbynumber.data.db.room.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.garvolor.common.time.Timestamp

@Entity(tableName = "content_order_new_pictures")
data class ContentOrderNewPicturesEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo("id")
    val id: Long = 0L,
    @ColumnInfo("day_id")
    val dayId: Int,
    @ColumnInfo("image_id")
    val imageId: Long,
    @ColumnInfo("position")
    val position: Int,
    @ColumnInfo("day_time")
    val dayTime: Timestamp? = null,
)
