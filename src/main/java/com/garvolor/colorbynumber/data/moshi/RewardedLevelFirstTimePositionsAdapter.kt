/*
 * Converts between RewardedLevelFirstTimePositions and a string of placement/count pairs. fromJson
 * maps the literal "none" to an empty list and null to null. Otherwise it splits entries on ';',
 * splits fields on ',', and matches the placement against RewardedVideoPlacement.rawValue. toJson
 * joins with the same separators, so a non-empty value parses back to equal entries.
 */
package com.garvolor.colorbynumber.data.moshi

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import com.garvolor.colorbynumber.domain.model.RewardedLevelFirstTimePosition
import com.garvolor.colorbynumber.domain.model.RewardedLevelFirstTimePositions
import com.garvolor.colorbynumber.domain.model.RewardedVideoPlacement
import com.garvolor.colorbynumber.domain.model.PictureCompletedCount

class RewardedLevelFirstTimePositionsAdapter {
    @FromJson
    fun fromJson(value: String?): RewardedLevelFirstTimePositions? {
        if (value == "none") return RewardedLevelFirstTimePositions(positions = emptyList())
        val raw = value ?: return null
        // Entries are "placement,count" separated by ';'; any unreadable entry fails the whole value.
        val parsed = raw.split(";").map { pair ->
            val parts = pair.split(",")
            // The return inside map is a non-local return from fromJson, so one unknown placement
            // discards every entry already parsed.
            val placement = RewardedVideoPlacement.entries.firstOrNull { it.rawValue == parts[0] }
                ?: return null
            // A missing or non-numeric count returns null for the whole value. Extra fields are
            // ignored, and no sign check is made here.
            val completedPictures = parts.getOrNull(1)?.toIntOrNull() ?: return null
            RewardedLevelFirstTimePosition(
                placement = placement,
                gamesCompletedCount = PictureCompletedCount(completedPictures),
            )
        }
        return RewardedLevelFirstTimePositions(parsed)
    }

    @ToJson
    fun toJson(value: RewardedLevelFirstTimePositions?): String? {
        // An empty positions list writes an empty string. fromJson reads that back as null, not as
        // the empty list that "none" gives.
        return value?.positions?.joinToString(";") { position ->
            "${position.placement.rawValue},${position.gamesCompletedCount.value}"
        }
    }
}
