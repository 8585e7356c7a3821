package com.garvolor.colorbynumber.data.db.room.entity

/**
 * newsId is separate from id; gotRead starts false until set otherwise.
 */
data class NewsEntity(
    val id: Long = 0,
    val newsId: String,
    val gotRead: Boolean = false
)
