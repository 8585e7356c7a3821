/*
 * Mutable integer rectangle implementing IRect that crosses Android Parcels as four ints, left,
 * top, right, bottom.
 */
package com.garvolor.colorbynumber.data.model

import android.os.Parcel
import android.os.Parcelable
import com.garvolor.colorbynumber.domain.model.IRect

data class Rect(
    override var left: Int = 0,
    override var top: Int = 0,
    override var right: Int = 0,
    override var bottom: Int = 0
) : IRect, Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Write order must match the read order in createFromParcel below; reordering either side
     * silently swaps coordinates on restore.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(left)
        dest.writeInt(top)
        dest.writeInt(right)
        dest.writeInt(bottom)
    }

    companion object {
        /**
         * Android finds the Parcel reader through this static CREATOR field.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Rect> = object : Parcelable.Creator<Rect> {
            override fun createFromParcel(source: Parcel) = Rect(
                source.readInt(),
                source.readInt(),
                source.readInt(),
                source.readInt()
            )

            override fun newArray(size: Int) = arrayOfNulls<Rect>(size)
        }
    }
}
