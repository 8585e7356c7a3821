/*
 * Holds optional game info as parcelable saved state; it is null when none is given.
 */
package com.garvolor.vbplugin.data.repository.parcelize.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import state.SavedState

@Parcelize data class GameStateServiceParcelable(
    val gameInfo: GameInfoParcelable? = null
) : Parcelable, SavedState
