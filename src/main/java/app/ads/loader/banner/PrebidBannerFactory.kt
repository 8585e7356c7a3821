/*
 * Chooses and loads a prebid banner adapter for a configured ad network. selectAdapter maps the
 * config's network id to one of six injected providers and passes the caller's bid extras to the
 * adapter it gets. It then loads that adapter in PrebidMode with the inherited timestamp and the
 * price. A loaded result is returned only if it is a BidReceiver; an unmatched network or a failed
 * load gives null.
 */
package app.ads.loader.banner

import app.result.UsDollar
import ads.config.network.AdNetwork
import ads.config.network.AdNetworkAdapterConfig
import app.ads.core.AdapterMode.FallbackMode
import app.ads.core.AdapterMode.PrebidMode
import app.ads.core.AdapterMode.StandardMode
import banner.adapter.AmazonBanner
import banner.adapter.BidMachineBanner
import banner.adapter.BidReceiver
import banner.adapter.PrebidBanner
import banner.adapter.FacebookBanner
import banner.adapter.SmaatoBanner
import banner.adapter.VerizonBanner
import app.ads.loader.TimedAdHolder
import javax.inject.Provider

class PrebidBannerFactory(
        private val dummyAdapter: Provider<PrebidBanner>,
        private val amazonAdapter: Provider<AmazonBanner>,
        private val facebookAdapter: Provider<FacebookBanner>,
        private val bidMachineAdapter: Provider<BidMachineBanner>,
        private val smaatoAdapter: Provider<SmaatoBanner>,
        private val verizonAdapter: Provider<VerizonBanner>
) : TimedAdHolder() {

    /**
     * Params has no bound: extras goes straight to setBid before the load starts.
     */
    fun <Params> selectAdapter(config: AdNetworkAdapterConfig, price: UsDollar?, extras: Params): BidReceiver? {

        val adapterType = PrebidMode
        // An id that matches no AdNetwork value yields null and falls to the else branch, so no
        // provider is asked for an instance.
        val adNetwork = AdNetwork.values().find { it.networkId == config.adNetworkId }

        var adapter = when (adNetwork) {
            AdNetwork.Smaato -> smaatoAdapter.get()
            AdNetwork.Amazon -> amazonAdapter.get()
            AdNetwork.Facebook -> facebookAdapter.get()
            AdNetwork.BidMachine -> bidMachineAdapter.get()
            AdNetwork.Verizon -> verizonAdapter.get()
            AdNetwork.Dummy -> dummyAdapter.get()
            else -> null
        }

        return adapter?.let {

            it.setBid(extras)

            // The safe cast turns a loaded object that is not a BidReceiver into null, so it is
            // treated like a failed load.
            val loadSuccess = it.loadAdapter(config, timestamp, adapterType, price) as? BidReceiver
            return if (loadSuccess != null) loadSuccess
            else when (it.adapterProcessingType) {
                StandardMode -> null
                FallbackMode, PrebidMode -> {
                    timestamp
                    null
                }
            }
        }
    }
}
