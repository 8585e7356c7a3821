/*
 * Stores an ImageId as a single long, and create reads back exactly what write wrote.
 */
package com.garvolor.colorbynumber.domain.model

import android.os.Parcel
import kotlinx.parcelize.Parceler

/**
 * Writes an ImageId as its long value.
 */
object ImageIdParceler : Parceler<ImageId> {
    override fun create(parcel: Parcel): ImageId = ImageId(parcel.readLong())

    override fun ImageId.write(parcel: Parcel, flags: Int) {
        parcel.writeLong(value)
    }

    /**
     * Renamed on the JVM because the member extension write already compiles to the same
     * signature.
     */
    @JvmName("writeValue")
    fun write(value: ImageId, parcel: Parcel, flags: Int) = value.write(parcel, flags)
}
