/*
 * Immutable value that holds an InterstitialPlacement together with a PictureCompletedCount; as a
 * data class, two instances are equal only when both fields match.
 */
package com.garvolor.colorbynumber.domain.model

import com.garvolor.colorbynumber.domain.model.PictureCompletedCount

import com.garvolor.colorbynumber.domain.model.InterstitialPlacement

data class InterstitialLevelFirstTimePosition(
    val placement: InterstitialPlacement,
    val gamesCompletedCount: PictureCompletedCount
)
