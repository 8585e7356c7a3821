/*
 * Rewarded-video settings, where both parts are non-null, unlike the other formats.
 */
package ads.config

interface RewardedVideoConfig {
    val adapterConfig: AdapterConfig
    val processingConfig: RewardedVideoProcessingConfig
}
