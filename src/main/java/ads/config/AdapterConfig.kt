/*
 * Identifies an ad network by numeric id, with optional app, unit and extra strings.
 */
package ads.config

interface AdapterConfig {
    val adNetworkId: Int
    val appId: String?
    val adUnitId: String?
    val extra: Map<String, String>?
}
