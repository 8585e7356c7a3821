/*
 * Pairs a banner's processing settings with its ad network adapter settings, and neither of the
 * two may be null.
 */
package com.garvolor.colorbynumber.data.ads.response

import ads.config.BannerAdConfig
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BannerConfig(
    override val processingConfig: BannerProcessingConfig,
    override val adapterConfig: AdNetworkAdapterConfig
) : BannerAdConfig {

}
