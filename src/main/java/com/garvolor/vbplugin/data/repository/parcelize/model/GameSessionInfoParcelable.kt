/*
 * Parcels the identifying data of a game session: four strings followed by three ints.
 * createFromParcel reads them in the same positional order that writeToParcel writes. The Boolean
 * is stored as an int.
 */
package com.garvolor.vbplugin.data.repository.parcelize.model

import android.os.Parcel
import android.os.Parcelable

internal data class GameSessionInfoParcelable(
    val gameSessionId: String,
    val gameInternalId: String,
    val gameId: String,
    val gameMode: String,
    val isNewGame: Boolean,
    val levelNumber: Int,
    val attemptNumber: Int
): Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<GameSessionInfoParcelable> {
            // Each string read uses !!, so a null string in the parcel throws.
            override fun createFromParcel(parcel: Parcel) = GameSessionInfoParcelable(
                gameSessionId = parcel.readString()!!,
                gameInternalId = parcel.readString()!!,
                gameId = parcel.readString()!!,
                gameMode = parcel.readString()!!,
                isNewGame = parcel.readInt() != 0,
                levelNumber = parcel.readInt(),
                attemptNumber = parcel.readInt()
            )
            override fun newArray(size: Int) = arrayOfNulls<GameSessionInfoParcelable>(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Strings are written first; changing this order requires the same change in
        // createFromParcel.
        dest.writeString(gameSessionId)
        dest.writeString(gameInternalId)
        dest.writeString(gameId)
        dest.writeString(gameMode)
        // Stored as an int flag: true is written as 1 and false as 0.
        dest.writeInt(if (isNewGame) 1 else 0)
        dest.writeInt(levelNumber)
        dest.writeInt(attemptNumber)
    }
}
