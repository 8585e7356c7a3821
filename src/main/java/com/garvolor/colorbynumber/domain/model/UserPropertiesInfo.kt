package com.garvolor.colorbynumber.domain.model

import com.garvolor.common.time.Timestamp

/**
 * User properties read from the database: the time spent in game and the painted pictures count.
 */
data class UserPropertiesInfo(
    val inGameTime: Timestamp,
    val paintedPicturesCount: Int,
)
