/*
 * Holds one name and its list of error strings, parsed from JSON by Moshi.
 */
package com.garvolor.colorbynumber.data.stats_analytics.responce

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StatsErrorDescriptionResponse(
    val name: String,
    val errors: List<String>,
)
