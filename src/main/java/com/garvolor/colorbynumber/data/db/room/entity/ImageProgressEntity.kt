/*
 * Defines the Room table "image_progress", which tracks play times and progress flags for an
 * image.
 */
package com.garvolor.colorbynumber.data.db.room.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "image_progress")
data class ImageProgressEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    val imageId: Long,
    val isInProgress: Boolean,
    val isCompleted: Boolean,
    val currentPlayTime: Long,
    val totalPlayTime: Long,
)
