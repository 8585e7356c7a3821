/*
 * Converts GalleryScrollButton to and from lowercase JSON strings. Both directions go through the
 * private wireName table, so toJson output always reads back to the same entry.
 */
package com.garvolor.colorbynumber.data.moshi

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import com.garvolor.colorbynumber.domain.model.GalleryScrollButton

class GalleryScrollButtonAdapter {
    @FromJson
    fun fromJson(value: String?): GalleryScrollButton? {
        // No match, including a null input or different letter case such as "Up", yields null
        // instead of an error.
        return GalleryScrollButton.entries.firstOrNull { it.wireName() == value }
    }

    @ToJson
    fun toJson(value: GalleryScrollButton?): String? {
        return value?.wireName()
    }
}

private fun GalleryScrollButton.wireName(): String =
    when (this) {
        GalleryScrollButton.Disabled -> "disabled"
        GalleryScrollButton.Up -> "up"
        GalleryScrollButton.Down -> "down"
        GalleryScrollButton.Both -> "both"
    }
