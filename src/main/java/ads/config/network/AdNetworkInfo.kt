/*
 * Has the same shape as AdapterConfig: a numeric id plus optional app, unit and extra strings.
 */
package ads.config.network

interface AdNetworkInfo {
    val  adNetworkId : Int
    val appId: String?
    val adUnitId: String?
    val extra: Map<String, String>?
}
