/*
 * Holds the rewarded-video reload delay and SDK init timeout as float values.
 */
package ads.config

interface RewardedVideoProcessingConfig {
    val reloadDelay: Float
    val sdkInitTimeout: Float
}
