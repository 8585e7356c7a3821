/*
 * Room row pairing a messageId with a triggerTime; an id of 0 lets Room assign one.
 */
package com.garvolor.colorbynumber.data.db.room.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "notification")
data class NotificationEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long,
    val messageId: Int,
    val triggerTime: Long
)
