/*
 * Parcelable arguments for the continue-coloring dialog: the current game info plus a SavedState
 * that defaults to AWAIT_USER_INPUT, with copyInner giving a copy that changes only savedState.
 * writeToParcel and ArgsCreator must keep the same field order.
 */
package com.garvolor.colorbynumber.ui.dialogs.continue_coloring

import android.os.Parcel
import android.os.Parcelable

import com.garvolor.colorbynumber.domain.model.CurrentGameInfo

import com.garvolor.colorbynumber.domain.interactor.dialogs.ContinueColoringDialogArgsContract
import com.garvolor.colorbynumber.domain.interactor.dialogs.SavedState

import com.garvolor.colorbynumber.domain.model.CurrentGameInfoParceler

internal data class ContinueColoringDialogArgs(
    override val currentGameInfo: CurrentGameInfo,
    override val savedState: SavedState = SavedState.AWAIT_USER_INPUT
) : Parcelable, ContinueColoringDialogArgsContract {
    override fun copyInner(savedState: SavedState): ContinueColoringDialogArgsContract {
        return this.copy(savedState = savedState)
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            with(CurrentGameInfoParceler) { currentGameInfo.write(dest, flags) }
            // Stored as the constant's name: AWAIT_USER_INPUT is written as that string and turned
            // back by valueOf, and a null or unknown name throws while reading.
            writeString(savedState.name)
        }
    }

    internal class ArgsCreator : Parcelable.Creator<ContinueColoringDialogArgs> {
        override fun createFromParcel(parcel: Parcel) = ContinueColoringDialogArgs(
            CurrentGameInfoParceler.create(parcel),
            SavedState.valueOf(parcel.readString()!!)
        )

        override fun newArray(size: Int) = arrayOfNulls<ContinueColoringDialogArgs?>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContinueColoringDialogArgs> = ArgsCreator()
    }
}
