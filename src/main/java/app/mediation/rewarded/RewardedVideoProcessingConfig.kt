/*
 * Holds two timing values: a reload delay and an SDK initialization timeout.
 */
package app.mediation.rewarded

data class RewardedVideoProcessingConfig(
    val reloadDelay: Long,
    val sdkInitTimeout: Long
)
