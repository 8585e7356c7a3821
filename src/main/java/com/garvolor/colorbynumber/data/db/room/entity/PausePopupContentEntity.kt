package com.garvolor.colorbynumber.data.db.room.entity

/**
 * isShown has no default, so each caller decides the initial state.
 */
data class PausePopupContentEntity(
    val id: Long = 0,
    val imageId: Long,
    val isShown: Boolean
)
