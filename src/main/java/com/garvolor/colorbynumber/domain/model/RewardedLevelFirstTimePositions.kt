/*
 * Wraps a list of RewardedLevelFirstTimePosition values in a single data class.
 */
package com.garvolor.colorbynumber.domain.model

data class RewardedLevelFirstTimePositions(
    val positions: List<RewardedLevelFirstTimePosition>
)
