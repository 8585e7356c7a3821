package com.garvolor.colorbynumber.domain.model

import android.os.Parcel
import kotlinx.parcelize.Parceler

// Parcelers of the picture values an image item carries (data.model.ImageItem names them in its
// @TypeParceler list). Nullable values go as a presence flag and the value; sealed values as a
// tag followed by their fields.

/** Writes the tags as a count and their names. */
object ImageTagListParceler : Parceler<List<ImageTag>> {
    override fun create(parcel: Parcel): List<ImageTag> =
        List(parcel.readInt()) { ImageTag.valueOf(parcel.readString()!!) }

    override fun List<ImageTag>.write(parcel: Parcel, flags: Int) {
        parcel.writeInt(size)
        forEach { parcel.writeString(it.name) }
    }
}

/** Writes the category ids as a count and their longs. */
object CategoryIdListParceler : Parceler<List<CategoryId>> {
    override fun create(parcel: Parcel): List<CategoryId> =
        List(parcel.readInt()) { CategoryId(parcel.readLong()) }

    override fun List<CategoryId>.write(parcel: Parcel, flags: Int) {
        parcel.writeInt(size)
        forEach { parcel.writeLong(it.value) }
    }
}

/** Writes an image url as its string (null stays null). */
object ImageUrlPathParceler : Parceler<ImageUrlPath?> {
    override fun create(parcel: Parcel): ImageUrlPath? = ImageUrlPath.of(parcel.readString() as String?)

    override fun ImageUrlPath?.write(parcel: Parcel, flags: Int) {
        parcel.writeString(this?.fileUrlPath?.stringUrlPath)
    }
}

/** Writes an image file path as its string (null stays null). */
object ImagePathParceler : Parceler<ImagePath?> {
    override fun create(parcel: Parcel): ImagePath? = ImagePath.of(parcel.readString() as String?)

    override fun ImagePath?.write(parcel: Parcel, flags: Int) {
        parcel.writeString(this?.filePath?.stringPath)
    }
}

/** Writes a remote asset path as its string (null stays null). */
object RemoteAssetPathParceler : Parceler<RemoteAssetPath?> {
    override fun create(parcel: Parcel): RemoteAssetPath? = parcel.readString()?.let { RemoteAssetPath(it) }

    override fun RemoteAssetPath?.write(parcel: Parcel, flags: Int) {
        parcel.writeString(this?.value)
    }
}

/** Writes an image source as a tag (0 = none) and, for a custom source, its value. */
object ImageSourceParceler : Parceler<ImageSource?> {
    override fun create(parcel: Parcel): ImageSource? = when (parcel.readInt()) {
        1 -> ImageSource.Facebook
        2 -> ImageSource.FacebookMessenger
        3 -> ImageSource.Instagram
        4 -> ImageSource.Gift
        5 -> ImageSource.Custom(parcel.readString())
        else -> null
    }

    override fun ImageSource?.write(parcel: Parcel, flags: Int) {
        when (this) {
            null -> parcel.writeInt(0)
            ImageSource.Facebook -> parcel.writeInt(1)
            ImageSource.FacebookMessenger -> parcel.writeInt(2)
            ImageSource.Instagram -> parcel.writeInt(3)
            ImageSource.Gift -> parcel.writeInt(4)
            is ImageSource.Custom -> {
                parcel.writeInt(5)
                parcel.writeString(value)
            }
        }
    }
}

/** Writes a shapes count as its int. */
object ColoredShapesParceler : Parceler<ColoredShapes> {
    override fun create(parcel: Parcel): ColoredShapes = ColoredShapes(parcel.readInt())

    override fun ColoredShapes.write(parcel: Parcel, flags: Int) {
        parcel.writeInt(value)
    }
}

/** Writes a content position as its name. */
object ContentPositionParceler : Parceler<ContentPosition> {
    override fun create(parcel: Parcel): ContentPosition = ContentPosition.valueOf(parcel.readString()!!)

    override fun ContentPosition.write(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }
}

/** Writes None as 0, a position as 1, its value and the ids of the category's top ten. */
object PositionInCategoryParceler : Parceler<PositionInCategory> {
    override fun create(parcel: Parcel): PositionInCategory =
        if (parcel.readInt() == 0) PositionInCategory.None
        else PositionInCategory.Position(parcel.readInt(), List(parcel.readInt()) { ImageId(parcel.readLong()) })

    override fun PositionInCategory.write(parcel: Parcel, flags: Int) {
        when (this) {
            PositionInCategory.None -> parcel.writeInt(0)
            is PositionInCategory.Position -> {
                parcel.writeInt(1)
                parcel.writeInt(value)
                parcel.writeInt(topTenImagesInSameCategory.size)
                topTenImagesInSameCategory.forEach { parcel.writeLong(it.value) }
            }
        }
    }
}

/** Writes the four badges: three by name, the bottom right one by its class name and event icon path. */
object PicturePreviewBadgesParceler : Parceler<PicturePreviewBadges> {
    private val bottomRightObjects = listOf(
        BottomRightBadge.Unique, BottomRightBadge.Special, BottomRightBadge.Rare,
        BottomRightBadge.Popular, BottomRightBadge.Mystery, BottomRightBadge.Featured,
        BottomRightBadge.Masterpiece, BottomRightBadge.Art, BottomRightBadge.Postcard,
        BottomRightBadge.None,
    )

    override fun create(parcel: Parcel): PicturePreviewBadges {
        val topLeft = TopLeftBadge.valueOf(parcel.readString()!!)
        val topRight = TopRightBadge.valueOf(parcel.readString()!!)
        val bottomLeft = BottomLeftBadge.valueOf(parcel.readString()!!)
        val index = parcel.readInt()
        val bottomRight = if (index < 0) BottomRightBadge.Event(ImagePath.of(parcel.readString()!!))
        else bottomRightObjects[index]
        return PicturePreviewBadges(topLeft, topRight, bottomLeft, bottomRight)
    }

    override fun PicturePreviewBadges.write(parcel: Parcel, flags: Int) {
        parcel.writeString(topLeftBadge.name)
        parcel.writeString(topRightBadge.name)
        parcel.writeString(bottomLeftBadge.name)
        when (val badge = bottomRightBadge) {
            is BottomRightBadge.Event -> {
                parcel.writeInt(-1)
                parcel.writeString(badge.eventIconPath.filePath.stringPath)
            }
            else -> parcel.writeInt(bottomRightObjects.indexOf(badge))
        }
    }
}
