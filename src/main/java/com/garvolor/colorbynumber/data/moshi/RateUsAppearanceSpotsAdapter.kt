/*
 * Converts a comma-separated string to a list of RateUsAppearanceSpot, matched on rawValue, and
 * joins the list back the same way.
 */
package com.garvolor.colorbynumber.data.moshi

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import com.garvolor.colorbynumber.domain.model.remote_config.RateUsAppearanceSpot

class RateUsAppearanceSpotsAdapter {
    @FromJson
    fun fromJson(value: String): List<RateUsAppearanceSpot> {
        // Unknown names are skipped and the result is never null, so text with no known name gives
        // an empty list.
        return value.split(",").mapNotNull { raw ->
            RateUsAppearanceSpot.entries.firstOrNull { it.rawValue == raw }
        }
    }

    @ToJson
    fun toJson(value: List<RateUsAppearanceSpot>): String {
        return value.joinToString(",") { it.rawValue }
    }
}
