package com.garvolor.colorbynumber.domain.model.rateus

/**
 * The spots where the rate-us prompt may appear: every spot, or only the listed ones (raw names).
 */
sealed class RateUsSpots {
    data class Selected(val spots: List<String>) : RateUsSpots()
}

/**
 * The rate-us prompt may appear at every spot.
 */
object AllRateUsSpots : RateUsSpots()
