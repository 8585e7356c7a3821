/*
 * Parcels a game interruption as two strings: the GameInterruptionSource constant name followed by
 * the reason text.
 */
package com.garvolor.vbplugin.data.repository.parcelize.model

import android.os.Parcel
import android.os.Parcelable
import gameinterruption.GameInterruptionSource

internal data class GameInterruptionParcelable(
    val source: GameInterruptionSource,
    val reason: String
): Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<GameInterruptionParcelable> {

            // Both reads use !!, so a null string in the parcel throws instead of producing a
            // partial object.
            override fun createFromParcel(parcel: Parcel) = GameInterruptionParcelable(
                source = GameInterruptionSource.valueOf(parcel.readString()!!),
                reason = parcel.readString()!!
            )

            override fun newArray(size: Int) = arrayOfNulls<GameInterruptionParcelable>(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The source enum travels by name and is restored with valueOf, so renaming a constant
        // breaks old parcels.
        dest.writeString(source.name)
        dest.writeString(reason)
    }
}
