/*
 * Remote config reply that keeps data as an untyped JsonObject; missing data or error decodes to
 * null.
 */
package com.garvolor.vbplugin.data.network.model.remote_config

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
data class RemoteConfigResponseModel (
    val data: JsonObject? = null,
    val error: ErrorResponseModel? = null,
)
