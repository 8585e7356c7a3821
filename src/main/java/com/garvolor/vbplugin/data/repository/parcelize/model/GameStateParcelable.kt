/*
 * Models a game state as either active since a start time or interrupted, which also carries the
 * interruption list, the session number at interruption, and background and ad flags.
 */
package com.garvolor.vbplugin.data.repository.parcelize.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

sealed class GameStateParcelable {
    @Parcelize data class Active(val startedAt: Long) : GameStateParcelable(), Parcelable
    /**
     * The two flags default to false, so a caller that leaves them out records no background stay
     * and no shown ad.
     */
    @Parcelize data class Interrupted(
            val startedAt: Long,
            val interruptions: List<GameInterruptionParcelable>,
            val interruptedAtSessionNumber: Int,
            val wasInBG: Boolean = false,
            val hasShownAd: Boolean = false
    ) : GameStateParcelable(), Parcelable
}
