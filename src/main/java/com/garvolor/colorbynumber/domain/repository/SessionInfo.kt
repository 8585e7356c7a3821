package com.garvolor.colorbynumber.domain.repository

import com.garvolor.common.time.Timestamp

/**
 * The app session: when it started and was last updated, how long it has been active, its number.
 */
data class SessionInfo(
    val startTime: Timestamp,
    val lastUpdateTime: Timestamp,
    val sessionTime: Timestamp?,
    val number: Int,
)
