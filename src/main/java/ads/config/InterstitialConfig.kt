/*
 * Describes interstitial ads by network adapter, timing rules and a nullable list of allowed
 * position strings.
 */
package ads.config

interface InterstitialConfig {
    val adapterConfig: AdapterConfig?
    val processingConfig: InterstitialProcessingConfig?
    val allowedPositions: List<String?>?
}
