package com.garvolor.colorbynumber.data.model

import android.os.Parcel
import com.garvolor.colorbynumber.domain.model.IImageArg
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.parcelableCreator

/**
 * Writes any [IImageArg] in [ImageArg]'s own parcel layout (an argument of another class is first
 * copied field by field) and reads it back as an [ImageArg].
 */
object ImageArgParceler : Parceler<IImageArg> {
    override fun create(parcel: Parcel): IImageArg = parcelableCreator<ImageArg>().createFromParcel(parcel)

    override fun IImageArg.write(parcel: Parcel, flags: Int) {
        val arg = this as? ImageArg ?: ImageArg(imageItem = imageItem, clickedRect = clickedRect)
        arg.writeToParcel(parcel, flags)
    }
}
