/*
 * Bundles banner, interstitial and rewarded-video settings in one data class, and each of the
 * three may be null.
 */
package ads.config

import ads.config.banner.BannerConfig
import interstitial.InterstitialConfig
import app.mediation.rewarded.RewardedVideoConfig

data class AdConfig(
        val bannerConfig : BannerConfig?,
        val interstitialConfig : InterstitialConfig?,
        val rewardedVideoConfig : RewardedVideoConfig?,
)
