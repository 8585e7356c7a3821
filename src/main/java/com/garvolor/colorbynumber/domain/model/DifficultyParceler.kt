/*
 * Stores a Difficulty as a single int, so create and write stay symmetric with one readInt and one
 * writeInt.
 */
package com.garvolor.colorbynumber.domain.model

import android.os.Parcel
import kotlinx.parcelize.Parceler

/** Writes a Difficulty as its int value. */
object DifficultyParceler : Parceler<Difficulty> {
    override fun create(parcel: Parcel): Difficulty = Difficulty(parcel.readInt())

    override fun Difficulty.write(parcel: Parcel, flags: Int) {
        parcel.writeInt(value)
    }

    /**
     * JvmName avoids a JVM signature clash with the member extension write.
     */
    @JvmName("writeValue")
    fun write(value: Difficulty, parcel: Parcel, flags: Int) = value.write(parcel, flags)
}
