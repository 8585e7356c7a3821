/*
 * Concrete network adapter settings, where app and unit ids are non-null, unlike AdapterConfig.
 */
package ads.config.network

data class AdNetworkAdapterConfig(
        val adNetworkId: Int,
        val appId: String,
        val adUnitId: String,
        val extra: Map<String, String>?,
)
