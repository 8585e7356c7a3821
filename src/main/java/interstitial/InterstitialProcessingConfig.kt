/*
 * Groups the interstitial minimum show delay, reload delay and SDK init timeout as Long values.
 */
package interstitial

data class InterstitialProcessingConfig(
    val minShowDelay: Long,
    val reloadDelay: Long,
    val sdkInitTimeout: Long,
)
