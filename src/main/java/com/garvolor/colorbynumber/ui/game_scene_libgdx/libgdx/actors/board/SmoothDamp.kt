package com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.board

/**
 * The brush ring's easing step: moves [current] towards [value] x [gain] by the fraction [t]
 * (0 keeps it, 1 reaches it). The ring's spring takes its velocity towards the offset to its
 * target this way each frame, and its drawing area stretches with the ring's lag.
 */
object SmoothDamp {
    fun step(value: Float, gain: Float, t: Float, current: Float): Float =
        current + (value * gain - current) * t
}
