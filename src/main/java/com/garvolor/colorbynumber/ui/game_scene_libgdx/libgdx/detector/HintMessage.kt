package com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.detector

import com.garvolor.colorbynumber.domain.model.ColorValue

/**
 * A good-eye praise found by [GoodEyeStruggleDetector]: the phrase to show over the coloured
 * shape, the player's good-eye count so far and the colour the shape was filled with.
 */
data class HintMessage(
    val message: String,
    val score: Int,
    val targetColorValue: ColorValue,
)
