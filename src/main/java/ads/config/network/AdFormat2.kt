/*
 * Lists the three ad formats, and RewardedVideoAdPosition passes rewardedVideo to StatsTracker.
 */
package ads.config.network

enum class AdFormat2 {
    banner,
    interstitial,
    rewardedVideo,
}
