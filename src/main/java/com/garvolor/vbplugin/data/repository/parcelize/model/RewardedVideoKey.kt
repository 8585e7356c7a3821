/*
 * Parcels a screen key with a placement, storing the placement twice: as the raw _placement string
 * and as a nested RewardedVideoPlacement. Writing and reading must keep the same order: screenKey,
 * _placement, then the nested placement's own string.
 */
package com.garvolor.vbplugin.data.repository.parcelize.model

import android.os.Parcel
import android.os.Parcelable
import eg0.IImageRepository

data class RewardedVideoKey(
    override val screenKey: String,
    val _placement: String,
    override val placement: RewardedVideoPlacement = RewardedVideoPlacement(_placement)
) : IImageRepository, Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(screenKey)
        dest.writeString(_placement)
        // The nested object writes a third string after _placement, which createFromParcel reads
        // last.
        placement.writeToParcel(dest, flags)
    }

    class RewardedVideoKeyCreator : Parcelable.Creator<RewardedVideoKey> {

        override fun createFromParcel(source: Parcel): RewardedVideoKey {

            return RewardedVideoKey(
                source.readString()!!,
                source.readString()!!,
                RewardedVideoPlacement.CREATOR.createFromParcel(source)
            )

        }

        override fun newArray(size: Int) = arrayOfNulls<RewardedVideoKey>(size)

    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<RewardedVideoKey> = RewardedVideoKeyCreator()

    }
}
