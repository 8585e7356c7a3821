/*
 * Carries no data for the dev settings screen; it only meets the argument and Parcelable contracts
 * by writing a single marker int that the creator reads back and throws away.
 */
package com.garvolor.colorbynumber.ui.settings.dev

import android.os.Parcel
import android.os.Parcelable

import com.garvolor.common.mvvm.base.interactor.IFragmentArgs

class DevSettingsFragmentArgs() : IFragmentArgs, Parcelable {

    /**
     * With no state to copy, the same instance serves as its own copy.
     */
    override fun copyInner(): IFragmentArgs {
        return this
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }


    companion object CREATOR : Parcelable.Creator<DevSettingsFragmentArgs> {
        override fun createFromParcel(parcel: Parcel): DevSettingsFragmentArgs {
            parcel.readInt()
            return DevSettingsFragmentArgs()
        }

        override fun newArray(size: Int): Array<DevSettingsFragmentArgs?> {
            return arrayOfNulls(size)
        }
    }
}
