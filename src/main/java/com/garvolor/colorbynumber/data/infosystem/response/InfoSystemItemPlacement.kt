/*
 * Placement model: id and spot are required, and cooldown, show count, app position and
 * stop-after-click may be null.
 */
package com.garvolor.colorbynumber.data.infosystem.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InfoSystemItemPlacement(
    val id: String,
    val spot: String,
    val cooldownHours: Float?,
    val showsNumber: Int?,
    val appPosition: String?,
    val stopAfterClick: Boolean?
)
