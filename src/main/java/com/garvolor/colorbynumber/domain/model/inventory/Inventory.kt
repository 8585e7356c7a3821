package com.garvolor.colorbynumber.domain.model.inventory

import com.garvolor.colorbynumber.domain.model.BucketsCount
import com.garvolor.colorbynumber.domain.model.HintsCount

/**
 * Being a data class, two inventories are equal only when all four fields match.
 */
data class Inventory (
    val bucketsCount: BucketsCount,
    val hintsCount: HintsCount,
    val isInterAndBannerEnabled: Boolean,
    val isVipActivated: Boolean,
)
