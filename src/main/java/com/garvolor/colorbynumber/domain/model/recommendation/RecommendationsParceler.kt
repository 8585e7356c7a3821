/*
 * Carries a Recommendations value through a Parcel. write passes each of the three image slots
 * through writeImage, then writes a 0/1 flag and, when the flag is 1, the info-system item. create
 * reads back in exactly that order through readImage and readInfoSystemItem, so any change to one
 * half must be matched in the other. Nullable parts travel behind int markers, as nullable
 * strings, or through writeValue.
 */
package com.garvolor.colorbynumber.domain.model.recommendation

import android.os.Parcel
import com.garvolor.colorbynumber.domain.model.CategoryId
import com.garvolor.colorbynumber.domain.model.ImageId
import com.garvolor.colorbynumber.domain.model.ImagePath
import com.garvolor.colorbynumber.domain.model.ImageUrlPath
import com.garvolor.colorbynumber.domain.model.Preview
import com.garvolor.colorbynumber.domain.model.infosystem.AppPosition
import com.garvolor.colorbynumber.domain.model.infosystem.InfoBlockItem
import com.garvolor.colorbynumber.domain.model.infosystem.InfoSystemId
import com.garvolor.colorbynumber.domain.model.infosystem.InfoSystemItem
import com.garvolor.colorbynumber.domain.model.infosystem.InfoSystemItemSpot
import com.garvolor.colorbynumber.domain.model.infosystem.InfoSystemItemType
import com.garvolor.colorbynumber.domain.model.infosystem.PlacementItem
import kotlinx.parcelize.Parceler

/**
 * Writes the game end's recommendations into screen arguments: each slot behind a presence flag,
 * in the order first, second, third image and the info-system entry. Enums travel by name.
 */
object RecommendationsParceler : Parceler<Recommendations> {
    /**
     * Each readImage call consumes one slot's data, so the order of these arguments must follow
     * the write order. The returned triple is unpacked into the matching slot type.
     */
    override fun create(parcel: Parcel): Recommendations = Recommendations(
        firstSlot = parcel.readImage()?.let { (id, category, preview) -> ImageRecommendation.Image.FirstSlot(id, category, preview) },
        secondSlot = parcel.readImage()?.let { (id, category, preview) -> ImageRecommendation.Image.SecondSlot(id, category, preview) },
        thirdSlot = parcel.readImage()?.let { (id, category, preview) -> ImageRecommendation.Image.ThirdSlot(id, category, preview) },
        infoSystem = if (parcel.readInt() == 0) null else ImageRecommendation.InfoSystem(parcel.readInfoSystemItem()),
    )

    override fun Recommendations.write(parcel: Parcel, flags: Int) {
        parcel.writeImage(firstSlot)
        parcel.writeImage(secondSlot)
        parcel.writeImage(thirdSlot)
        // A 0 here means there is no info-system entry, and nothing else is written for it.
        parcel.writeInt(if (infoSystem == null) 0 else 1)
        infoSystem?.let { parcel.writeInfoSystemItem(it.content) }
    }

    /**
     * Gives a plain three-argument method under the JVM name writeValue that forwards to the
     * extension write.
     */
    @JvmName("writeValue")
    fun write(value: Recommendations, parcel: Parcel, flags: Int) = value.write(parcel, flags)

    private fun Parcel.writeImage(image: ImageRecommendation.Image?) {
        // A 0 presence flag ends this slot with no further data.
        writeInt(if (image == null) 0 else 1)
        if (image == null) return
        writeLong(image.imageId.value)
        // The category id travels as its decimal string, or as null; readImage parses it back with
        // toLong.
        writeString(image.categoryId?.value?.toString())
        // Preview marker: 0 means none, 1 means a local path and 2 means a remote URL path.
        // Markers 1 and 2 are followed by the loadPath string.
        when (val preview = image.preview) {
            null -> writeInt(0)
            is Preview.Local -> {
                writeInt(1)
                writeString(preview.loadPath)
            }
            is Preview.Remote -> {
                writeInt(2)
                writeString(preview.loadPath)
            }
        }
    }

    private fun Parcel.readImage(): Triple<ImageId, CategoryId?, Preview?>? {
        if (readInt() == 0) return null
        val imageId = ImageId(readLong())
        // A category string that is not a number makes toLong throw.
        val categoryId = readString()?.let { CategoryId(it.toLong()) }
        val preview = when (readInt()) {
            // The !! throws if the stored load path came back null.
            1 -> Preview.Local(ImagePath.of(readString()!!))
            2 -> Preview.Remote(ImageUrlPath.of(readString()!!))
            else -> null
        }
        return Triple(imageId, categoryId, preview)
    }

    private fun Parcel.writeInfoSystemItem(item: InfoSystemItem) {
        writeString(item.id.blockId)
        writeString(item.id.placementId)
        val block = item.infoBlock
        // The block type goes by enum name before the variant tag, and readInfoSystemItem restores
        // it with valueOf.
        writeString(block.type.name)
        when (block) {
            is InfoBlockItem.Common -> {
                // Variant tags: 0 is Common with its six strings, 1 is Daily, 2 is Event and 3 is
                // InApp with its product id.
                writeInt(0)
                writeString(block.link)
                writeString(block.imageBackground)
                writeString(block.imageButton)
                writeString(block.text)
                writeString(block.buttonText)
                writeString(block.title)
            }
            is InfoBlockItem.Daily -> writeInt(1)
            is InfoBlockItem.Event -> writeInt(2)
            is InfoBlockItem.InApp -> {
                writeInt(3)
                writeString(block.productId)
            }
        }
        val placement = item.placement
        writeString(placement.spot.name)
        // writeValue keeps a null Int or Boolean distinct from a value. readValue with this class
        // loader returns it, and it is cast back to the nullable type.
        writeValue(placement.cooldownHours)
        writeValue(placement.showsNumber)
        writeString(placement.appPosition?.name)
        writeValue(placement.stopAfterClick)
    }

    private fun Parcel.readInfoSystemItem(): InfoSystemItem {
        // Both ids are read with !!, so a null written id throws here.
        val id = InfoSystemId(readString()!!, readString()!!)
        val type = InfoSystemItemType.valueOf(readString()!!)
        val block = when (readInt()) {
            // The arguments follow the write order: link, imageBackground, imageButton, text,
            // buttonText, title. Only the second and third may be null.
            0 -> InfoBlockItem.Common(type, readString()!!, readString(), readString(), readString()!!, readString()!!, readString()!!)
            1 -> InfoBlockItem.Daily(type)
            2 -> InfoBlockItem.Event(type)
            else -> InfoBlockItem.InApp(type, readString()!!)
        }
        val loader = javaClass.classLoader
        val placement = PlacementItem(
            spot = InfoSystemItemSpot.valueOf(readString()!!),
            cooldownHours = readValue(loader) as Int?,
            showsNumber = readValue(loader) as Int?,
            appPosition = readString()?.let { AppPosition.valueOf(it) },
            stopAfterClick = readValue(loader) as Boolean?,
        )
        return InfoSystemItem(id, block, placement)
    }
}
