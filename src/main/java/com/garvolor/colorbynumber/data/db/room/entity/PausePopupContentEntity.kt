/*
 * Room row recording, per imageId, whether pause-popup content was shown; an id of 0 lets Room
 * autogenerate it.
 */
package com.garvolor.colorbynumber.data.db.room.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "pause_popup_content")
data class PausePopupContentEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    val imageId: Long,
    val isShown: Boolean
)
