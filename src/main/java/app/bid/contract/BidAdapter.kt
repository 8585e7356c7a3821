package app.bid.contract

import ads.config.network.AdNetworkAdapterConfig
import app.ads.adapter.AdAdapter

/**
 * Network adapter exposing its config, optional view and load info, driven by load, stop and
 * reset.
 */
interface BidAdapter {

    val config: AdNetworkAdapterConfig

    val adView: AdAdapter?

    val info: app.mediation.adapter.Adapter

    val loadInfo: app.mediation.adapter.LoadInfo?

    fun setListener(listener: BidAdapterListener?)

    fun load()

    fun stop()

    fun reset()

}
