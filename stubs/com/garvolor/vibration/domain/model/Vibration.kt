// Stand-in for the in-house vibration library's model (com.garvolor.vibration.domain.model): one
// vibration, by default the library's short one-shot at the device's default strength.
package com.garvolor.vibration.domain.model

import android.os.VibrationEffect

/** One vibration: how long and how strong (1..255, or the device's default amplitude). */
data class Vibration(
    val durationMs: Long = DEFAULT_DURATION_MS,
    val amplitude: Int = VibrationEffect.DEFAULT_AMPLITUDE,
) {
    companion object {
        /** The stand-in's short haptic tick. */
        const val DEFAULT_DURATION_MS = 30L
    }
}
