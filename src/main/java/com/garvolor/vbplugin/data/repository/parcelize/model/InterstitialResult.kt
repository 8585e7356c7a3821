/*
 * Carries one ReadyState value through a Parcel as its enum constant name. The CREATOR turns that
 * name back into the matching constant on read.
 */
package com.garvolor.vbplugin.data.repository.parcelize.model

import android.os.Parcel
import android.os.Parcelable
import eg0.InterstitialResultSource
import eg0.ReadyState

data class InterstitialResult(
    override val result: ReadyState
) : InterstitialResultSource, Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(result.name)
    }

    class InterstitialResultCreator : Parcelable.Creator<InterstitialResult> {

        /**
         * valueOf throws IllegalArgumentException if the stored name matches no ReadyState
         * constant, and a null string throws at the non-null assertion.
         */
        override fun createFromParcel(source: Parcel) =
            InterstitialResult(ReadyState.valueOf(source.readString()!!))

        override fun newArray(size: Int) = arrayOfNulls<InterstitialResult>(size)

    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<InterstitialResult> = InterstitialResultCreator()

    }
}
