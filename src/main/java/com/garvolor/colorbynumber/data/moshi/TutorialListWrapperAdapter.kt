/*
 * Moshi adapter that converts a tutorial list between one comma-separated string and a
 * TutorialListWrapper; fromJson parses each token into an item and toJson writes the same token
 * format back.
 */
package com.garvolor.colorbynumber.data.moshi

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import com.garvolor.colorbynumber.domain.model.TutorialItem
import com.garvolor.colorbynumber.domain.model.TutorialListWrapper
import com.garvolor.colorbynumber.domain.model.PictureCompletedCount

class TutorialListWrapperAdapter {
    // Comma-separated items; "long_tap" carries its count after a colon.
    @FromJson
    fun fromJson(value: String?) = value?.split(",")?.mapNotNull {
        // Unknown names, or a long_tap whose count is missing or not an integer, map to null and
        // are dropped by mapNotNull; for example "zoom,long_tap:x" yields only Zoom.
        val items = it.split(":")
        when (items.getOrNull(0)) {
            "zoom" -> TutorialItem.Zoom
            "pick_color" -> TutorialItem.PickColor
            "long_tap" -> items.getOrNull(1)?.toIntOrNull()?.let { count ->
                TutorialItem.LongTap(PictureCompletedCount(count))
            }

            else -> null
        }
    }?.let(::TutorialListWrapper)

    @ToJson
    fun toJson(value: TutorialListWrapper?) = value?.items?.joinToString(",") {
        when (it) {
            TutorialItem.PickColor -> "pick_color"
            TutorialItem.Zoom -> "zoom"
            is TutorialItem.LongTap -> "long_tap:${it.gamesCompletedCount.value}"
        }
    }
}
