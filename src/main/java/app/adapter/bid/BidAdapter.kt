/*
 * Contract that every bid adapter keeps: init returns the adapter or null, load and stop drive it,
 * and price and ad expose the outcome.
 */
package app.adapter.bid

import ad.mediation.adapter.Adapter
import ads.config.network.AdNetworkAdapterConfig
import app.result.UsDollar

interface BidAdapter {
    val config: AdNetworkAdapterConfig
    val ad: Adapter?
    val price: UsDollar?
    fun init(config: AdNetworkAdapterConfig, timeout: Long): BidAdapter?
    fun setListener4(listener: BidAdapterListener?)
    fun load()
    fun stop()
}
