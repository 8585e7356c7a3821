package com.garvolor.colorbynumber.data.db.room.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Counts and both flags have no defaults, so callers must supply them.
 */
@Entity(tableName = "inventory")
data class InventoryEntity(
    @PrimaryKey
    val id: Long = 0,
    val bucketsCount: Int,
    val hintsCount: Int,
    val isInterAndBannerEnabled: Boolean,
    val isVipActivated: Boolean
)
