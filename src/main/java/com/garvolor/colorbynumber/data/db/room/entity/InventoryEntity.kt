package com.garvolor.colorbynumber.data.db.room.entity

/**
 * Counts and both flags have no defaults, so callers must supply them.
 */
data class InventoryEntity(
    val id: Long = 0,
    val bucketsCount: Int,
    val hintsCount: Int,
    val isInterAndBannerEnabled: Boolean,
    val isVipActivated: Boolean
)
