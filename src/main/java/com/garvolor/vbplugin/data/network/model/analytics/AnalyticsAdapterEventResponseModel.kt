/*
 * Serializable model of one analytics event in which only name is required and params goes through
 * AnyValueSerializer.
 */
package com.garvolor.vbplugin.data.network.model.analytics

import kotlinx.serialization.Serializable
import serializer.AnyValueSerializer

@Serializable
internal data class AnalyticsAdapterEventResponseModel(
    val name: String,
    val token: String? = null,
    @Serializable(with = AnyValueSerializer::class) val params: Any? = null
)
