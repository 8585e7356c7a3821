package com.garvolor.colorbynumber.data.db.room.entity

/**
 * Unlike the other entities, id has no default and must always be supplied.
 */
data class NotificationEntity(
    val id: Long,
    val messageId: Int,
    val triggerTime: Long
)
