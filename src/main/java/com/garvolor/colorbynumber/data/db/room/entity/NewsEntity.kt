/*
 * Room row marking whether a news item, identified by newsId, was read; the id autogenerates.
 */
package com.garvolor.colorbynumber.data.db.room.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "news")
data class NewsEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    val newsId: String,
    val gotRead: Boolean = false
)
