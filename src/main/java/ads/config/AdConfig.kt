package ads.config

import ads.config.banner.BannerConfig
import app.sdk.ads.config.interstitial.InterstitialConfig
import app.sdk.ads.config.rewarded.RewardedVideoConfig

/**
 * Each format's config may be null, so any format can be absent.
 */
data class AdConfig(
        val bannerConfig : BannerConfig?,
        val interstitialConfig : InterstitialConfig?,
        val rewardedVideoConfig : RewardedVideoConfig?,
)
