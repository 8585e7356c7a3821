/*
 * Config payload: adapters must be present, while uce defaults to null and decodes through a
 * contextual serializer.
 */
package com.garvolor.vbplugin.data.network.model.analytics

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
internal data class AnalyticsConfigDataResponseModel(
    val adapters: List<AnalyticsAdapterConfigResponseModel>,
    @Contextual
    val uce: UceConfigResponseModel? = null,
)
