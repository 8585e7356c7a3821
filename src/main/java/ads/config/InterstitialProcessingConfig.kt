/*
 * Holds interstitial timing values as floats: reload delay, minimum show delay and SDK init
 * timeout.
 */
package ads.config

interface InterstitialProcessingConfig {
    val reloadDelay: Float
    val minShowDelay: Float
    val sdkInitTimeout: Float
}
