/*
 * Converts between InterstitialLevelFirstTimePositions and a string of placement/count pairs.
 * fromJson maps the literal "none" to an empty list and null to null. Otherwise it splits entries
 * on ';', splits fields on ',', and matches the placement against rawValue. toJson joins with the
 * same separators, so a non-empty value it writes parses back to equal entries.
 */
package com.garvolor.colorbynumber.data.moshi

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import com.garvolor.colorbynumber.domain.model.InterstitialLevelFirstTimePosition
import com.garvolor.colorbynumber.domain.model.InterstitialLevelFirstTimePositions
import com.garvolor.colorbynumber.domain.model.InterstitialPlacement
import com.garvolor.colorbynumber.domain.model.PictureCompletedCount

class InterstitialLevelFirstTimePositionsAdapter {
    @FromJson
    fun fromJson(value: String?): InterstitialLevelFirstTimePositions? {
        if (value == "none") return InterstitialLevelFirstTimePositions(positions = emptyList())
        val raw = value ?: return null
        // Entries are "placement,count" separated by ';'; any unreadable entry fails the whole value.
        val parsed = raw.split(";").map { pair ->
            val parts = pair.split(",")
            // The return inside map is a non-local return from fromJson, so one unknown placement
            // discards every entry parsed so far.
            val placement = InterstitialPlacement.entries.firstOrNull { it.rawValue == parts[0] }
                ?: return null
            // A missing or non-numeric count returns null for the whole value. Fields after the
            // second are ignored, and no sign check is made here, so a count of "-2" is accepted.
            val completedPictures = parts.getOrNull(1)?.toIntOrNull() ?: return null
            InterstitialLevelFirstTimePosition(
                placement = placement,
                gamesCompletedCount = PictureCompletedCount(completedPictures),
            )
        }
        return InterstitialLevelFirstTimePositions(parsed)
    }

    @ToJson
    fun toJson(value: InterstitialLevelFirstTimePositions?): String? {
        // An empty positions list writes an empty string. fromJson reads that back as null, not as
        // the empty list that "none" gives.
        return value?.positions?.joinToString(";") { position ->
            "${position.placement.rawValue},${position.gamesCompletedCount.value}"
        }
    }
}
