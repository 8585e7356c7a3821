/*
 * Empty argument object for the news screen that still meets both the copy interface and
 * Parcelable. Writing one int and reading it back turns any instance into an equivalent new one.
 */
package com.garvolor.colorbynumber.ui.news

import android.os.Parcel
import android.os.Parcelable

import com.garvolor.common.mvvm.base.interactor.IInnerCopyable as FragmentArgs

class NewsFragmentArgs() : FragmentArgs, Parcelable {

    /**
     * Returns the same instance, because there are no fields to duplicate.
     */
    override fun copyInner(): FragmentArgs {
        return this
    }

    override fun describeContents(): Int {
        return 0
    }

    // The arguments carry no data; a single marker value is written instead.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    companion object CREATOR : Parcelable.Creator<NewsFragmentArgs> {
        override fun createFromParcel(parcel: Parcel): NewsFragmentArgs {
            // Reads the marker so the parcel's read position stays aligned; its value is ignored.
            parcel.readInt()
            return NewsFragmentArgs()
        }

        override fun newArray(size: Int): Array<NewsFragmentArgs?> {
            return arrayOfNulls(size)
        }
    }
}
