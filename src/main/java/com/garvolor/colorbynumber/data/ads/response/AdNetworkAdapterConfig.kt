/*
 * Holds one ad network's settings (network id, app id, ad unit id, optional string map) behind the
 * AdapterConfig interface.
 */
package com.garvolor.colorbynumber.data.ads.response

import ads.config.AdapterConfig
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdNetworkAdapterConfig(
    override val adNetworkId: Int,
    override val appId: String,
    override val adUnitId: String,
    override val extra: Map<String, String>?
) : AdapterConfig
