package com.garvolor.colorbynumber.data.ads.response

import com.squareup.moshi.JsonClass

/**
 * Defines configuration for a rewarded video ad unit.
 */
@JsonClass(generateAdapter = true)
data class RewardedVideoConfig(
    override val processingConfig: RewardedVideoProcessingConfig,
    override val adapterConfig: AdNetworkAdapterConfig
) : ads.config.RewardedVideoConfig
