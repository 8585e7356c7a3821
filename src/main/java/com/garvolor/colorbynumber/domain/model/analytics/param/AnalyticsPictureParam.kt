/*
 * Picture access tiers as analytics strings: free, rewarded or premium.
 */
package com.garvolor.colorbynumber.domain.model.analytics.param

enum class AnalyticsPictureParam(val rawValue: String) {
    FREE("Free"),
    REWARDED("Rewarded"),
    PREMIUM("Premium")
}
