/*
 * Converts a comma-separated string of background names to a list of HighlightedShapesBackground
 * and back, naming each entry through BackgroundNames.getAsString.
 */
package com.garvolor.colorbynumber.data.moshi

import com.garvolor.colorbynumber.data.moshi.BackgroundNames
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import com.garvolor.colorbynumber.domain.model.HighlightedShapesBackground

class HighlightedShapesBackgroundListAdapter {
    @FromJson
    fun fromJson(value: String): List<HighlightedShapesBackground>? {
        // Unknown names are skipped; a list with no known names reads as null.
        val backgrounds = value.split(",").mapNotNull { raw ->
            HighlightedShapesBackground.entries.firstOrNull { BackgroundNames.getAsString(it) == raw }
        }
        // An empty input splits into one empty piece that matches nothing, so it also returns
        // null.
        return backgrounds.ifEmpty { null }
    }

    @ToJson
    fun toJson(value: List<HighlightedShapesBackground>): String? {
        // An empty list writes an empty string, which fromJson reads back as null rather than as
        // an empty list.
        return value.joinToString(",") { BackgroundNames.getAsString(it) }
    }
}
