/*
 * Holds the three optional ad-format configurations parsed from JSON by Moshi; any format that is
 * absent or null stays null instead of failing.
 */
package com.garvolor.colorbynumber.data.ads.response

import com.squareup.moshi.JsonClass
import com.garvolor.ads2.data.response.IAdConfigResponseModel

@JsonClass(generateAdapter = true)
data class AdConfigResponseModel(
    override val bannerConfig: BannerConfigResponseModel?,
    override val interstitialConfig: InterstitialConfigResponseModel?,
    override val rewardedVideoConfig: RewardedVideoConfigResponseModel?,
) : IAdConfigResponseModel
