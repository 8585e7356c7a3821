package com.garvolor.common.time

import android.os.Parcel
import kotlinx.parcelize.Parceler

/**
 * Writes a nullable Duration as a presence flag and its milliseconds.
 */
object DurationParceler : Parceler<Duration?> {
    override fun create(parcel: Parcel): Duration? =
        if (parcel.readInt() == 0) null else Duration(parcel.readLong())

    override fun Duration?.write(parcel: Parcel, flags: Int) {
        if (this == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(value)
        }
    }

    @JvmName("writeValue")
    fun write(value: Duration?, parcel: Parcel, flags: Int) = value.write(parcel, flags)
}

/**
 * Writes a nullable Timestamp as a presence flag and its milliseconds.
 */
object TimestampParceler : Parceler<Timestamp?> {
    override fun create(parcel: Parcel): Timestamp? =
        if (parcel.readInt() == 0) null else Timestamp(parcel.readLong())

    override fun Timestamp?.write(parcel: Parcel, flags: Int) {
        if (this == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(value)
        }
    }

    @JvmName("writeValue")
    fun write(value: Timestamp?, parcel: Parcel, flags: Int) = value.write(parcel, flags)
}

/**
 * Writes a nullable TimeOutSeconds as a presence flag and its seconds.
 */
object TimeOutSecondsParceler : Parceler<TimeOutSeconds?> {
    override fun create(parcel: Parcel): TimeOutSeconds? =
        if (parcel.readInt() == 0) null else TimeOutSeconds(parcel.readLong())

    override fun TimeOutSeconds?.write(parcel: Parcel, flags: Int) {
        if (this == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(value)
        }
    }

    @JvmName("writeValue")
    fun write(value: TimeOutSeconds?, parcel: Parcel, flags: Int) = value.write(parcel, flags)
}

/** DurationParceler under the names the other generations import. */
typealias Duration2Parceler = DurationParceler
typealias DurationSerializer = DurationParceler

/** TimestampParceler under the name the game scene state imports. */
typealias TimestampSerializer = TimestampParceler
