/*
 * Pairs a gallery image with the on-screen rectangle that was tapped and, optionally, the name of
 * the parent screen. It is parcelable so it can travel as interactor state. Writing and reading
 * follow one fixed field order.
 */
package com.garvolor.colorbynumber.ui.gallery.model

import android.graphics.Rect
import android.os.Parcel
import android.os.Parcelable
import app.startup.data.InteractorState

data class ClickedImageItem(
    val imageItem: ImageItem,
    val clickedRect: Rect,
    val parentScreenName: String? = null
) : Parcelable, InteractorState {

    /**
     * The nested ImageItem and Rect are written with no type marker, so the reader must call their
     * CREATORs in exactly this order: image, then rect, then name.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        imageItem.writeToParcel(parcel, 0)
        clickedRect.writeToParcel(parcel, 0)
        parcel.writeString(parentScreenName)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Reads fields back in writeToParcel's order. A mismatch misaligns every later read.
     */
    companion object CREATOR : Parcelable.Creator<ClickedImageItem> {
        override fun createFromParcel(parcel: Parcel): ClickedImageItem {
            return ClickedImageItem(
                imageItem = ImageItem.CREATOR.createFromParcel(parcel),
                clickedRect = Rect.CREATOR.createFromParcel(parcel),
                parentScreenName = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ClickedImageItem?> {
            return arrayOfNulls(size)
        }
    }
}
