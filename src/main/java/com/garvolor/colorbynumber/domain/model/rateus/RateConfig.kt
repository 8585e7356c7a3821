package com.garvolor.colorbynumber.domain.model.rateus

/**
 * When and where the rate-us prompt may appear, read from the remote config.
 */
data class RateConfig(
    val enableRateUs: Boolean,
    val rateUsAppearance: RateUsSpots,
    val rateUsCooldownMillis: Long,
    val rateUsCompletedGamesFirstShow: Int,
    val rateUsCompletedGamesInterval: Int,
)
