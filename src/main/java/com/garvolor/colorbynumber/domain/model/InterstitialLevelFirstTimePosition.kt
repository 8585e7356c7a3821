package com.garvolor.colorbynumber.domain.model

import yg0.PictureCompletedCount

import z30.Placement

data class InterstitialLevelFirstTimePosition(
    val placement: Placement,
    val gamesCompletedCount: PictureCompletedCount
)
