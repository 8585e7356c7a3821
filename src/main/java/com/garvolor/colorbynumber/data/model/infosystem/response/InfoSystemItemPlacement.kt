/*
 * Holds one placement entry: a required id and spot, plus optional cooldown, show count, app
 * position and stop-after-click flag.
 */
package com.garvolor.colorbynumber.data.model.infosystem.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InfoSystemItemPlacement(
    val id: String,
    val spot: String,
    val cooldownHours: Int?,
    val showsNumber: Int?,
    val appPosition: String?,
    val stopAfterClick: Boolean?
)
