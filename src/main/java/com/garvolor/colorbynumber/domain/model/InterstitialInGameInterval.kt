package com.garvolor.colorbynumber.domain.model

import ua0.TimeOutSeconds

/**
 * Pairs a game number with its timeout.
 */
data class InterstitialInGameInterval(
    val gameNumber: Int,
    val interval: TimeOutSeconds
)
