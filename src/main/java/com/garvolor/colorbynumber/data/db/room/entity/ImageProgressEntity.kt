package com.garvolor.colorbynumber.data.db.room.entity

/**
 * id defaults to 0; the two status flags are independent fields.
 */
data class ImageProgressEntity(
    val id: Long = 0,
    val imageId: Long,
    val isInProgress: Boolean,
    val isCompleted: Boolean,
    val currentPlayTime: Long,
    val totalPlayTime: Long,
)
