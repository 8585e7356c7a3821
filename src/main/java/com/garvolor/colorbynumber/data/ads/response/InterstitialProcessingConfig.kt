/*
 * A Moshi-serializable data class of interstitial timing settings, where sdkInitTimeout defaults
 * to zero when it is omitted.
 */
package com.garvolor.colorbynumber.data.ads.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InterstitialProcessingConfig (
    override val minShowDelay: Float,
    override val reloadDelay: Float,
    override val sdkInitTimeout: Float = 0f,
) : ads.config.InterstitialProcessingConfig
