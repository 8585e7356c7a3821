/*
 * Converts CircleColoringMode to and from lowercase JSON strings. Both directions use the private
 * wireName table, so any string toJson writes reads back to the same entry.
 */
package com.garvolor.colorbynumber.data.moshi

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import com.garvolor.colorbynumber.domain.model.CircleColoringMode

class CircleColoringModeAdapter {
    @FromJson
    fun fromJson(value: String?): CircleColoringMode? {
        // Null, and any string with no matching entry, yields null rather than throwing; matching
        // is exact, so "Default" gives null.
        return CircleColoringMode.entries.firstOrNull { it.wireName() == value }
    }

    @ToJson
    fun toJson(value: CircleColoringMode?): String? {
        return value?.wireName()
    }
}

private fun CircleColoringMode.wireName(): String =
    when (this) {
        CircleColoringMode.Default -> "default"
        CircleColoringMode.Disabled -> "disabled"
        CircleColoringMode.Available -> "available"
    }
