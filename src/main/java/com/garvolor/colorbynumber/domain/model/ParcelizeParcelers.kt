package com.garvolor.colorbynumber.domain.model

import android.os.Parcel
import kotlinx.parcelize.Parceler

// Parcelers of the domain values the parcelize data source writes field by field; each also has a
// plain write(value, parcel, flags) for hand-written writeToParcel bodies.

/** Writes a bucket count as its int. */
object BucketsCountParceler : Parceler<BucketsCount> {
    override fun create(parcel: Parcel): BucketsCount = BucketsCount(parcel.readInt())

    override fun BucketsCount.write(parcel: Parcel, flags: Int) {
        parcel.writeInt(value)
    }

    @JvmName("writeValue")
    fun write(value: BucketsCount, parcel: Parcel, flags: Int) = value.write(parcel, flags)
}

/** Writes a hint count as its int. */
object HintsCountParceler : Parceler<HintsCount> {
    override fun create(parcel: Parcel): HintsCount = HintsCount(parcel.readInt())

    override fun HintsCount.write(parcel: Parcel, flags: Int) {
        parcel.writeInt(value)
    }
}

/** Writes a nullable percent as a presence flag and its int. */
object PercentParceler : Parceler<Percent?> {
    override fun create(parcel: Parcel): Percent? =
        if (parcel.readInt() == 0) null else Percent(parcel.readInt())

    override fun Percent?.write(parcel: Parcel, flags: Int) {
        if (this == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(value)
        }
    }

    @JvmName("writeValue")
    fun write(value: Percent?, parcel: Parcel, flags: Int) = value.write(parcel, flags)
}

/** Writes a rect as its four sides. */
object RectParceler : Parceler<IRect> {
    override fun create(parcel: Parcel): Rect =
        Rect(parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt())

    override fun IRect.write(parcel: Parcel, flags: Int) {
        parcel.writeInt(left)
        parcel.writeInt(top)
        parcel.writeInt(right)
        parcel.writeInt(bottom)
    }

    @JvmName("writeValue")
    fun write(value: IRect, parcel: Parcel, flags: Int) = value.write(parcel, flags)
}

/** Writes the premium popup source as Settings (0) or Game (1) with its game source name. */
object PremiumPopupSourceParceler : Parceler<PremiumPopupSource> {
    override fun create(parcel: Parcel): PremiumPopupSource =
        if (parcel.readInt() == 0) PremiumPopupSource.Settings
        else PremiumPopupSource.Game(GameSource.valueOf(parcel.readString()!!))

    override fun PremiumPopupSource.write(parcel: Parcel, flags: Int) {
        when (this) {
            PremiumPopupSource.Settings -> parcel.writeInt(0)
            is PremiumPopupSource.Game -> {
                parcel.writeInt(1)
                parcel.writeString(source.name)
            }
        }
    }

    @JvmName("writeValue")
    fun write(value: PremiumPopupSource, parcel: Parcel, flags: Int) = value.write(parcel, flags)
}
