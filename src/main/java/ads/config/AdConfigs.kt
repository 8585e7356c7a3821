/*
 * Exposes the settings for each ad format as a nullable interface property.
 */
package ads.config

interface AdConfigs {
    val bannerConfig: BannerAdConfig?
    val interstitialConfig: InterstitialConfig?
    val rewardedVideoConfig: RewardedVideoConfig?
}
