/*
 * Contract for an ad network adapter: callers configure it through loadAdapter, attach ad, error
 * and lifecycle listeners, then drive it with load, reset and stop, and can read back the config,
 * mode and price it was given.
 */
package app.ads.adapter

import ads.config.network.AdNetworkAdapterConfig
import app.ads.core.AdapterMode
import ads.timer.BannerSource
import ads.timer.TimerMarker
import app.result.UsDollar

interface AdAdapter {

    fun loadAdapter(config: AdNetworkAdapterConfig, timeout: Long, adapterProcessingType: AdapterMode, priceResult: UsDollar?): AdAdapter?

    fun setAdListener(adListener: BannerSource?)
    fun setErrorListener(errorListener: AdErrorListener?)
    fun setLifecycleListener(lifecycleListener: AdListener2?)

    fun load()
    fun reset()
    fun stop()

    val config: AdNetworkAdapterConfig
    val adapterProcessingType: AdapterMode
    val priceResult: UsDollar?
    fun getAdMetadata(): TimerMarker?
}
