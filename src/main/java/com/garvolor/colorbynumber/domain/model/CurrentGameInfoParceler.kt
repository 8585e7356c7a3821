/*
 * Flattens a CurrentGameInfo into a Parcel and rebuilds it. write emits each field in a fixed
 * order, and create reads them back in exactly that order. Nested values go through the sibling
 * parcelers for category ids, image source, position in category and badges. The parcel holds no
 * field names, so any change to one side must be mirrored on the other.
 */
package com.garvolor.colorbynumber.domain.model

import android.os.Parcel
import com.garvolor.colorbynumber.domain.model.store.ImageMode
import com.garvolor.common.time.Duration2
import com.garvolor.vbplugin.domain.core.apis.LevelNumber
import kotlinx.parcelize.Parceler

/**
 * Writes the 23 fields of a [CurrentGameInfo] in declaration order (counts as ints, enums by name,
 * nullable values with a presence flag) and reads them back in the same order.
 */
object CurrentGameInfoParceler : Parceler<CurrentGameInfo> {
    /**
     * Named arguments are still evaluated in source order, so this list must match write line by
     * line. A missing enum name makes !! throw NullPointerException, and an unknown name makes
     * valueOf throw IllegalArgumentException.
     */
    override fun create(parcel: Parcel): CurrentGameInfo = CurrentGameInfo(
        imageId = ImageId(parcel.readLong()),
        gameMode = GameMode.valueOf(parcel.readString()!!),
        levelNumber = LevelNumber(parcel.readInt()),
        hintsUsedCount = HintsUsedCount(parcel.readInt()),
        bucketsUsedCount = BucketsUsedCount(parcel.readInt()),
        colorChangedCount = ColorChangedCount(parcel.readInt()),
        coloredShapes = ColoredShapes(parcel.readInt()),
        coloredShapesByBrush = ColoredShapes(parcel.readInt()),
        categoryId = CategoryIdParceler.create(parcel),
        categoryListIds = CategoryIdListParceler.create(parcel),
        imageMode = parcel.readString()?.let { ImageMode.valueOf(it) },
        difficulty = Difficulty(parcel.readInt()),
        imageSource = ImageSourceParceler.create(parcel),
        playTime = Duration2(parcel.readLong()),
        longTapCount = LongTapCount(parcel.readInt()),
        zoomCount = ZoomCount(parcel.readInt()),
        misTapCount = MisTapCount(parcel.readInt()),
        unlimitedBucketsEnabled = parcel.readInt() != 0,
        unlimitedHintsEnabled = parcel.readInt() != 0,
        svgDifficulty = SvgDifficulty.valueOf(parcel.readString()!!),
        gameSource = GameSource.valueOf(parcel.readString()!!),
        positionInCategory = PositionInCategoryParceler.create(parcel),
        badges = PicturePreviewBadgesParceler.create(parcel),
    )

    override fun CurrentGameInfo.write(parcel: Parcel, flags: Int) {
        parcel.writeLong(imageId.value)
        parcel.writeString(gameMode.name)
        parcel.writeInt(levelNumber.value)
        parcel.writeInt(hintsUsedCount.value)
        parcel.writeInt(bucketsUsedCount.value)
        parcel.writeInt(colorChangedCount.value)
        parcel.writeInt(coloredShapes.value)
        parcel.writeInt(coloredShapesByBrush.value)
        with(CategoryIdParceler) { categoryId.write(parcel, flags) }
        with(CategoryIdListParceler) { categoryListIds.write(parcel, flags) }
        // imageMode travels as a nullable string, so a null written here comes back as null
        // through readString()?.let without a separate presence flag.
        parcel.writeString(imageMode?.name)
        parcel.writeInt(difficulty.value)
        with(ImageSourceParceler) { imageSource.write(parcel, flags) }
        parcel.writeLong(playTime.value)
        parcel.writeInt(longTapCount.value)
        parcel.writeInt(zoomCount.value)
        parcel.writeInt(misTapCount.value)
        // Booleans go out as 1 or 0, and create treats any non-zero int as true.
        parcel.writeInt(if (unlimitedBucketsEnabled) 1 else 0)
        parcel.writeInt(if (unlimitedHintsEnabled) 1 else 0)
        parcel.writeString(svgDifficulty.name)
        parcel.writeString(gameSource.name)
        with(PositionInCategoryParceler) { positionInCategory.write(parcel, flags) }
        with(PicturePreviewBadgesParceler) { badges.write(parcel, flags) }
    }

    /**
     * A three-argument form for callers that cannot use the member extension, such as Java code.
     * JvmName is needed because that extension also compiles to write(CurrentGameInfo, Parcel,
     * int).
     */
    @JvmName("writeValue")
    fun write(value: CurrentGameInfo, parcel: Parcel, flags: Int) = value.write(parcel, flags)
}
