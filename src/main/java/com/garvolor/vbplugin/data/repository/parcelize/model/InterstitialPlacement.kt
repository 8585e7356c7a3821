/*
 * Wraps one string as a Parcelable. writeToParcel writes that string, and the CREATOR reads it
 * back from the same position to rebuild an equal instance.
 */
package com.garvolor.vbplugin.data.repository.parcelize.model

import android.os.Parcel
import android.os.Parcelable
import eg0.ObservableLiveData

data class InterstitialPlacement(
    override val rawValue: String
) : ObservableLiveData, Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(rawValue)
    }

    class InterstitialPlacementCreator : Parcelable.Creator<InterstitialPlacement> {

        /**
         * A null string at this position in the parcel throws a NullPointerException from the
         * non-null assertion.
         */
        override fun createFromParcel(source: Parcel) =
            InterstitialPlacement(source.readString()!!)

        override fun newArray(size: Int) = arrayOfNulls<InterstitialPlacement>(size)

    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<InterstitialPlacement> = InterstitialPlacementCreator()

    }
}
