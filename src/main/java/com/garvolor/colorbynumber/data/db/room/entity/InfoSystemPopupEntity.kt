package com.garvolor.colorbynumber.data.db.room.entity

/**
 * A new record starts unclicked, never shown, with a zero timestamp.
 */
data class InfoSystemPopupEntity(
    val id: String,
    val clicked: Boolean = false,
    val lastTimeWhenPopupWasShown: Long = 0L,
    val countPopupShown: Int = 0
)
