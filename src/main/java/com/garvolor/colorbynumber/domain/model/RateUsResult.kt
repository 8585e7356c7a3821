package com.garvolor.colorbynumber.domain.model

/**
 * What the user did in the rate-us popup: the rating given (null for none) and whether they chose
 * to leave feedback.
 */
data class RateUsResult(
    val rating: Int?,
    val leaveFeedback: Boolean,
)
