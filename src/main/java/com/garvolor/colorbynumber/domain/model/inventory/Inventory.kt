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
) {
    /** True when no buckets and no hints are left, so the next ones come from rewards. */
    val needToSendRewardedEvent: Boolean
        get() = bucketsCount.value == 0 && hintsCount.value == 0
}
