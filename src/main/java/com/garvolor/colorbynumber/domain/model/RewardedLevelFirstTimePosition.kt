/*
 * Pairs a rewarded video placement with a count of completed pictures; equality and copy come from
 * the data class.
 */
package com.garvolor.colorbynumber.domain.model

import com.garvolor.colorbynumber.domain.model.PictureCompletedCount
import com.garvolor.colorbynumber.domain.model.RewardedVideoPlacement

data class RewardedLevelFirstTimePosition(
    val placement: RewardedVideoPlacement,
    val gamesCompletedCount: PictureCompletedCount,
)
