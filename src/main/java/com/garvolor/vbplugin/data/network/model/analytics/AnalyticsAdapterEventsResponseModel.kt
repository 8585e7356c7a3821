/*
 * Wraps a required list of analytics events read from a serialized events field.
 */
package com.garvolor.vbplugin.data.network.model.analytics

import kotlinx.serialization.Serializable

@Serializable
internal data class AnalyticsAdapterEventsResponseModel(
    val events: List<AnalyticsAdapterEventResponseModel>
)
