/*
 * Pairs a game number with an interval expressed as TimeOutSeconds.
 */
package com.garvolor.colorbynumber.domain.model

import com.garvolor.common.time.TimeOutSeconds

data class InterstitialInGameInterval(
    val gameNumber: Int,
    val interval: TimeOutSeconds
)
