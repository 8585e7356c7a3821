/*
 * Pairs optional ad network settings with optional banner processing rules.
 */
package ads.config

interface BannerAdConfig {
    val adapterConfig: AdapterConfig?
    val processingConfig: ProcessingConfig?
}
