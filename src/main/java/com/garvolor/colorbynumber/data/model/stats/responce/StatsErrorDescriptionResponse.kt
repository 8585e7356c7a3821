/*
 * Pairs a name with its list of error messages, as read from JSON.
 */
package com.garvolor.colorbynumber.data.model.stats.responce

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StatsErrorDescriptionResponse(
    val name: String,
    val errors: List<String>
)
