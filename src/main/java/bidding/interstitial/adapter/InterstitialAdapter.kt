/*
 * Contract for one network's interstitial bidder: loadAdapter configures it, load asks for a bid,
 * getPrice and getAdapter read the result, and stop releases it.
 */
package bidding.interstitial.adapter

import ads.mediation.adapter.Adapter
import ads.config.network.AdNetworkAdapterConfig
import app.result.UsDollar

interface InterstitialAdapter {
    val config: AdNetworkAdapterConfig
    fun getAdapter(): Adapter?
    fun getPrice(): UsDollar?
    fun loadAdapter(config: AdNetworkAdapterConfig, timeoutMs: Long): InterstitialAdapter?
    fun setListener3(listener: AdapterListener?)
    fun load()
    fun stop()
}
