/*
 * Carries one RewardedVideoOutcome through a Parcel by writing its constant name. The CREATOR maps
 * that name back to the constant with valueOf.
 */
package com.garvolor.vbplugin.data.repository.parcelize.model

import android.os.Parcel
import android.os.Parcelable
import eg0.LabelState
import eg0.RewardedVideoOutcome

data class RewardedVideoResult(
    override val result: RewardedVideoOutcome
) : LabelState, Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(result.name)
    }

    class RewardedVideoResultCreator : Parcelable.Creator<RewardedVideoResult> {

        /**
         * If an outcome constant is renamed or removed, valueOf throws IllegalArgumentException
         * for parcels written with the old name.
         */
        override fun createFromParcel(source: Parcel) = RewardedVideoResult(
            RewardedVideoOutcome.valueOf(source.readString()!!)
        )

        override fun newArray(size: Int) = arrayOfNulls<RewardedVideoResult>(size)

    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<RewardedVideoResult> = RewardedVideoResultCreator()

    }

}
