/*
 * Links an object id to a list of named error descriptions.
 */
package com.garvolor.colorbynumber.data.model.stats.responce

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StatsValidationErrorResponse(
    val objectId: String,
    val fields: List<StatsErrorDescriptionResponse>
)
