/*
 * Parcelable argument holder for the how-to-play dialog with no fields. It writes one int, 1, to a
 * parcel, and its creator reads and drops one int, so both sides move the parcel by the same
 * amount. copyInner returns this, because there is no state to copy.
 */
package com.garvolor.colorbynumber.ui.dialogs.how_to_play

import android.os.Parcel
import android.os.Parcelable
import com.garvolor.common.mvvm.base.interactor.IInnerCopyable

class HowToPlayDialogArgs : Parcelable, IInnerCopyable{

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<HowToPlayDialogArgs> = ArgsCreator()

    }

    override fun copyInner(): IInnerCopyable {
        return this
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    class ArgsCreator : Parcelable.Creator<HowToPlayDialogArgs> {

        override fun createFromParcel(parcel: Parcel): HowToPlayDialogArgs {
            // This read must match the single writeInt in writeToParcel. Otherwise later data in a
            // shared parcel would be read from the wrong offset.
            parcel.readInt()
            return HowToPlayDialogArgs()
        }

        override fun newArray(size: Int): Array<HowToPlayDialogArgs?> {
            return arrayOfNulls(size)
        }

    }
}
