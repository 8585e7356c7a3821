/*
 * Wraps one raw string as a Parcelable. RewardedVideoKey also calls this CREATOR directly to read
 * its nested placement from the middle of its own parcel.
 */
package com.garvolor.vbplugin.data.repository.parcelize.model

import android.os.Parcel
import android.os.Parcelable
import eg0.PaintMode

data class RewardedVideoPlacement(
    override val rawValue: String
) : PaintMode, Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(rawValue)
    }

    class RewardedVideoPlacementCreator : Parcelable.Creator<RewardedVideoPlacement> {

        /**
         * A null string at this position throws a NullPointerException from the non-null
         * assertion.
         */
        override fun createFromParcel(source: Parcel) =
            RewardedVideoPlacement(source.readString()!!)

        override fun newArray(size: Int) = arrayOfNulls<RewardedVideoPlacement>(size)

    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<RewardedVideoPlacement> = RewardedVideoPlacementCreator()

    }
}
