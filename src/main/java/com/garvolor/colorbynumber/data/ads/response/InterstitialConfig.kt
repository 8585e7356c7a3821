/*
 * A Moshi-serializable data class that implements the interstitial configuration interface with
 * three required properties.
 */
package com.garvolor.colorbynumber.data.ads.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InterstitialConfig (
    override val processingConfig: InterstitialProcessingConfig,
    override val adapterConfig: AdNetworkAdapterConfig,
    override val allowedPositions: List<String>,
) : ads.config.InterstitialConfig
