/*
 * Groups the optional banner, interstitial and rewarded-video settings and exposes them through
 * the AdConfigs interface.
 */
package com.garvolor.colorbynumber.data.ads.response

import ads.config.AdConfigs
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdvertisingConfig(
    override val bannerConfig: BannerConfig?,
    override val interstitialConfig: InterstitialConfig?,
    override val rewardedVideoConfig: RewardedVideoConfig?
) : AdConfigs
