/*
 * Carries no data as the dialog's arguments. It meets Parcelable by writing one int, which
 * createFromParcel reads back and discards, and copyInner returns the same object.
 */
package com.garvolor.colorbynumber.ui.dialogs.premium_expired

import android.os.Parcel
import android.os.Parcelable

import com.garvolor.colorbynumber.domain.interactor.dialogs.IPremiumExpiredDialogArgs

class PremiumExpiredDialogArgs(): Parcelable, IPremiumExpiredDialogArgs {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // createFromParcel reads exactly one int, so the writer and the reader must change
        // together.
        dest.writeInt(1)
    }

    override fun describeContents() = 0

    override fun copyInner(): IPremiumExpiredDialogArgs = this

    class ArgsCreator: Parcelable.Creator<PremiumExpiredDialogArgs> {
        override fun createFromParcel(parcel: Parcel): PremiumExpiredDialogArgs {
            parcel.readInt()
            return PremiumExpiredDialogArgs()
        }

        override fun newArray(size: Int) = arrayOfNulls<PremiumExpiredDialogArgs>(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<PremiumExpiredDialogArgs> = ArgsCreator()
    }
}
