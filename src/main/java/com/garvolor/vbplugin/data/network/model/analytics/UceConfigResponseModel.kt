/*
 * Holds uce events; a missing events field decodes as an empty list.
 */
package com.garvolor.vbplugin.data.network.model.analytics

import kotlinx.serialization.Serializable

@Serializable
internal data class UceConfigResponseModel(
    val events: List<UceEventResponseModel> = emptyList(),
)
