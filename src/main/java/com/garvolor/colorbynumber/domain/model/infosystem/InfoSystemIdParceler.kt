package com.garvolor.colorbynumber.domain.model.infosystem

import android.os.Parcel
import kotlinx.parcelize.Parceler

/**
 * Writes an InfoSystemId as its block id, then its placement id.
 */
object InfoSystemIdParceler : Parceler<InfoSystemId> {
    override fun create(parcel: Parcel): InfoSystemId =
        InfoSystemId(blockId = parcel.readString().orEmpty(), placementId = parcel.readString().orEmpty())

    override fun InfoSystemId.write(parcel: Parcel, flags: Int) {
        parcel.writeString(blockId)
        parcel.writeString(placementId)
    }
}
