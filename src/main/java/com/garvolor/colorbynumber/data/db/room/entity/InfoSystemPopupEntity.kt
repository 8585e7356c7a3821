/*
 * Room row, keyed by a string popup id, tracking clicks, last show time and show count.
 */
package com.garvolor.colorbynumber.data.db.room.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "info_system_popup")
data class InfoSystemPopupEntity(
    @PrimaryKey
    val id: String,
    val clicked: Boolean = false,
    val lastTimeWhenPopupWasShown: Long = 0L,
    val countPopupShown: Int = 0
)
