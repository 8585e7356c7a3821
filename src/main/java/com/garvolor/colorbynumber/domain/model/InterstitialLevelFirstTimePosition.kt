package com.garvolor.colorbynumber.domain.model

import com.garvolor.colorbynumber.domain.model.PictureCompletedCount

import z30.Placement

data class InterstitialLevelFirstTimePosition(
    val placement: Placement,
    val gamesCompletedCount: PictureCompletedCount
)
