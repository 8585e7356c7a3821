/*
 * One uce event; title, hoursLimit and criteria must all be present to decode.
 */
package com.garvolor.vbplugin.data.network.model.analytics

import kotlinx.serialization.Serializable

@Serializable
internal data class UceEventResponseModel(
    val title: String,
    val hoursLimit: Int,
    val criteria: Map<String, Double>,
)
