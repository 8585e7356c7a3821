/*
 * Converts HighlightedShapesBackground to and from strings. Both directions take the name from
 * BackgroundNames.getAsString, so the naming is defined in one place.
 */
package com.garvolor.colorbynumber.data.moshi

import com.garvolor.colorbynumber.data.moshi.BackgroundNames
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import com.garvolor.colorbynumber.domain.model.HighlightedShapesBackground

class HighlightedShapesBackgroundAdapter {
    @FromJson
    fun fromJson(value: String): HighlightedShapesBackground? {
        // Matching is exact; a string equal to no entry's name yields null.
        return HighlightedShapesBackground.entries.firstOrNull { BackgroundNames.getAsString(it) == value }
    }

    @ToJson
    fun toJson(value: HighlightedShapesBackground): String? {
        return BackgroundNames.getAsString(value)
    }
}
