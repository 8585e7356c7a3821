package com.garvolor.colorbynumber.domain.model

import android.os.Parcel
import kotlinx.parcelize.Parceler

/**
 * Writes a nullable CategoryId as a presence flag and its value.
 */
object CategoryIdParceler : Parceler<CategoryId?> {
    override fun create(parcel: Parcel): CategoryId? =
        if (parcel.readInt() == 0) null else CategoryId(parcel.readLong())

    override fun CategoryId?.write(parcel: Parcel, flags: Int) {
        if (this == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(value)
        }
    }
}
