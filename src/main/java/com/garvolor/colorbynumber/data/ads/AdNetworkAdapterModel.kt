/*
 * Describes one ad network configuration as an AdNetworkInfo: a numeric network id, an app id, an
 * ad unit id and an optional string map extra, which defaults to null.
 */
package com.garvolor.colorbynumber.data.ads

import com.squareup.moshi.JsonClass
import ads.config.network.AdNetworkInfo

@JsonClass(generateAdapter = true)
data class AdNetworkAdapterModel(
    override val adNetworkId: Int,
    override val appId: String,
    override val adUnitId: String,
    override val extra: Map<String, String>? = null
) : AdNetworkInfo
