/*
 * Holds a reload delay and an SDK init timeout; the timeout defaults to 0f when omitted.
 */
package com.garvolor.colorbynumber.data.ads.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RewardedVideoProcessingConfig(
    override val reloadDelay: Float,
    override val sdkInitTimeout: Float = 0f
) : ads.config.RewardedVideoProcessingConfig
