/*
 * Joins bidder-side and waterfall-side stats callbacks with flushing and per-adapter request and
 * result reporting.
 */
package mediation.interstitial.listener

import ads.config.network.AdNetworkAdapterConfig

interface InterstitialEventListener2 : AdapterCallbacks, AdLifecycleCallbacks {
    fun flush()

    fun reportRequest(adapterConfig: AdNetworkAdapterConfig)

    fun reportResult(adapterConfig: AdNetworkAdapterConfig)
}
