/*
 * Serializable model of one analytics adapter's settings, in which serviceId and apiKey are
 * required and events and options default to null when absent.
 */
package com.garvolor.vbplugin.data.network.model.analytics

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable
import serializer.AnyValueSerializer

@Serializable
internal data class AnalyticsAdapterConfigResponseModel(
    val serviceId: Int,
    val apiKey: String,
    @Contextual val events: List<AnalyticsAdapterEventResponseModel>? = null,
    val options: Map<String, @Serializable(with = AnyValueSerializer::class) Any>? = null
)
