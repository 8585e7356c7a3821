/*
 * Describes one gallery image and hand-codes its Parcelable layout. Each nullable Boolean, Long or
 * enum is written as an int presence flag followed by the value only when the flag is 1. Nullable
 * strings are written directly, and non-null Booleans are written as 0/1 ints. createFromParcel
 * reads the same sequence back through named arguments, which Kotlin evaluates in source order.
 */
package com.garvolor.colorbynumber.ui.gallery.model

import android.os.Parcel
import android.os.Parcelable
import app.model.ImageSource
import app.store.AccessType

data class ImageItem(
    val id: Long,
    val showModeIcon: Boolean? = null,
    val categoryId: Long? = null,
    val imageMode: AccessType? = null,
    val svgUrl: String? = null,
    val previewUrl: String? = null,
    val eventIconPath: String? = null,
    val inProgress: Boolean? = null,
    val localPreviewPath: String? = null,
    val topLeftBadgeText: String? = null,
    val isCompleted: Boolean? = null,
    val isRewardShown: Boolean = false,
    val isNewImage: Boolean = false,
    val imageSource: ImageSource? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        // For example, showModeIcon = false writes 1,0 and showModeIcon = null writes just 0. The
        // reader treats a 0 flag as null and does not read a value slot.
        if (showModeIcon != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (showModeIcon) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        if (categoryId != null) {
            parcel.writeInt(1)
            parcel.writeLong(categoryId)
        } else {
            parcel.writeInt(0)
        }
        if (imageMode != null) {
            parcel.writeInt(1)
            // Enums are stored by name. Reading uses valueOf, which throws
            // IllegalArgumentException if the name matches no constant.
            parcel.writeString(imageMode.name)
        } else {
            parcel.writeInt(0)
        }
        // Strings need no flag, because writeString records null itself and readString returns it.
        parcel.writeString(svgUrl)
        parcel.writeString(previewUrl)
        parcel.writeString(eventIconPath)
        if (inProgress != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (inProgress) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(localPreviewPath)
        parcel.writeString(topLeftBadgeText)
        if (isCompleted != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (isCompleted) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        // These Booleans are non-null, so they take one int each with no flag.
        parcel.writeInt(if (isRewardShown) 1 else 0)
        parcel.writeInt(if (isNewImage) 1 else 0)
        if (imageSource != null) {
            parcel.writeInt(1)
            parcel.writeString(imageSource?.name)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ImageItem> {
        /**
         * Each flag read must come right before its value read, and the argument order must mirror
         * writeToParcel. Reordering either side shifts every later field.
         */
        override fun createFromParcel(parcel: Parcel): ImageItem {
            return ImageItem(
                id = parcel.readLong(),
                showModeIcon = if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                categoryId = if (parcel.readInt() != 0) parcel.readLong() else null,
                imageMode = if (parcel.readInt() != 0) AccessType.valueOf(parcel.readString()!!) else null,
                svgUrl = parcel.readString(),
                previewUrl = parcel.readString(),
                eventIconPath = parcel.readString(),
                inProgress = if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                localPreviewPath = parcel.readString(),
                topLeftBadgeText = parcel.readString(),
                isCompleted = if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                isRewardShown = parcel.readInt() != 0,
                isNewImage = parcel.readInt() != 0,
                imageSource = if (parcel.readInt() != 0) ImageSource.valueOf(parcel.readString()!!) else null
            )
        }

        override fun newArray(size: Int): Array<ImageItem?> {
            return arrayOfNulls(size)
        }
    }

}
