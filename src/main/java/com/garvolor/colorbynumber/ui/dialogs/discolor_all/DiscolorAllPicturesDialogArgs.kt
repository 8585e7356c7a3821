/*
 * Holds the arguments of the discolor-all dialog, which carry no data. It is both an InactiveState
 * and a Parcelable, and parcelling stores only a single int marker.
 */
package com.garvolor.colorbynumber.ui.dialogs.discolor_all

import android.os.Parcel
import android.os.Parcelable

import com.garvolor.common.mvvm.base.interactor.InactiveState

class DiscolorAllPicturesDialogArgs() : InactiveState, Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The marker is the only content written, and createFromParcel reads exactly one int back,
        // so the parcel position stays in step for whatever follows.
        dest.writeInt(1)
    }

    /**
     * There are no fields, so the instance can stand in for its own copy.
     */
    override fun copyInner(): InactiveState = this

    companion object CREATOR : Parcelable.Creator<DiscolorAllPicturesDialogArgs> {
        override fun createFromParcel(parcel: Parcel): DiscolorAllPicturesDialogArgs {
            parcel.readInt()
            return DiscolorAllPicturesDialogArgs()
        }

        override fun newArray(size: Int): Array<DiscolorAllPicturesDialogArgs?> {
            return arrayOfNulls(size)
        }
    }
}
