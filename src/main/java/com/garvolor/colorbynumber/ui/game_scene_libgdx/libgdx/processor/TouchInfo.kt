package com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.processor

/**
 * A touch on the board in picture pixels; picturePixelsPerMm is how many picture pixels one
 * millimetre of screen covers at the current zoom (see BoardGesturesActor.getTouchInfo).
 */
data class TouchInfo(
    val pictureX: Float,
    val pictureY: Float,
    val picturePixelsPerMm: Float = 0f,
)
