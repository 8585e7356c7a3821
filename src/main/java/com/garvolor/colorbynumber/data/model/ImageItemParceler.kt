/*
 * Writes any IImageItem to a parcel as an ImageItem and always reads back an ImageItem, using
 * parcelize's generated creator for the read. Writing and reading therefore share one parcel
 * layout. The object works as a parcelize Parceler for properties declared as the interface type.
 * The extra write entry point lets callers outside an extension context use it too.
 */
package com.garvolor.colorbynumber.data.model

import android.os.Parcel
import com.garvolor.colorbynumber.domain.model.IImageItem
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.parcelableCreator

/**
 * Writes any [IImageItem] in [ImageItem]'s own parcel layout (an item of another class is first
 * copied field by field) and reads it back as an [ImageItem].
 */
object ImageItemParceler : Parceler<IImageItem> {
    /**
     * Whatever class was written, the value read back is an ImageItem, so a type check on the
     * result after a round trip no longer sees the original class.
     */
    override fun create(parcel: Parcel): IImageItem = parcelableCreator<ImageItem>().createFromParcel(parcel)

    override fun IImageItem.write(parcel: Parcel, flags: Int) {
        // Only the properties listed here survive for an item of another class. Any other state
        // that class holds is not in the parcel.
        val item = this as? ImageItem ?: ImageItem(
            imageId = imageId,
            imageType = imageType,
            tags = tags,
            categoryId = categoryId,
            categoryListIds = categoryListIds,
            categoryType = categoryType,
            imageMode = imageMode,
            previewUrl = previewUrl,
            inProgress = inProgress,
            localPreviewPath = localPreviewPath,
            imageSource = imageSource,
            gameMode = gameMode,
            shapesCountSentToAnalytics = shapesCountSentToAnalytics,
            contentPosition = contentPosition,
            isEmbeddedImage = isEmbeddedImage,
            positionInCategory = positionInCategory,
            remoteAssetPath = remoteAssetPath,
            badges = badges,
        )
        // ImageItem's own writeToParcel produces exactly the layout that its creator reads in
        // create.
        item.writeToParcel(parcel, flags)
    }

    /**
     * The extension write compiles to the same JVM signature, write(IImageItem, Parcel, int), so
     * this plain function needs its own JVM name to avoid a declaration clash.
     */
    @JvmName("writeValue")
    fun write(value: IImageItem, parcel: Parcel, flags: Int) = value.write(parcel, flags)
}
