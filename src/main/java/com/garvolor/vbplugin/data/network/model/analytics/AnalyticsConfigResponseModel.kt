/*
 * Response envelope whose data and error fields each default to null when missing.
 */
package com.garvolor.vbplugin.data.network.model.analytics

import kotlinx.serialization.Serializable

@Serializable
internal data class AnalyticsConfigResponseModel(
    val data: AnalyticsConfigDataResponseModel? = null,
    val error: ErrorResponseModel? = null,
)
