/*
 * Turns one network config into a started bid adapter for interstitial prebidding. createAdapter
 * matches the config's network id against AdNetwork and asks the matching one of six providers for
 * an adapter. It hands that adapter the bid, then starts it loading in PrebidMode with the
 * timestamp and the given price. The caller gets the started adapter, or null when the id is
 * unknown or loading yields no BidAdapter.
 */
package app.prebid.adapter.factory

import app.ads.core.AdapterMode
import ads.config.network.AdNetwork
import ads.config.network.AdNetworkAdapterConfig
import app.ads.loader.TimedAdHolder
import app.result.UsDollar
import ads.mediation.adapter.interstitial.AmazonBidAdapter
import ads.mediation.adapter.interstitial.BidAdapter
import ads.mediation.adapter.interstitial.BidMachineBidAdapter
import ads.mediation.adapter.interstitial.FacebookBidAdapter
import ads.mediation.adapter.interstitial.NoOpBidAdapter
import ads.mediation.adapter.interstitial.SmaatoBidAdapter
import ads.mediation.adapter.interstitial.VerizonBidAdapter
import javax.inject.Provider as Provider2

internal class PrebidInterstitialAdapterFactory(
    dummyPrebidAdInterstitialAdapter: Provider2<NoOpBidAdapter>,
    facebookPrebidAdInterstitialAdapter: Provider2<FacebookBidAdapter>,
    smaatoPrebidAdInterstitialAdapter: Provider2<SmaatoBidAdapter>,
    verizonPrebidAdInterstitialAdapter: Provider2<VerizonBidAdapter>,
    amazonPrebidAdInterstitialAdapter: Provider2<AmazonBidAdapter>,
    bidMachinePrebidAdInterstitialAdapter: Provider2<BidMachineBidAdapter>
): TimedAdHolder() {

    private val dummyAdapterProvider = dummyPrebidAdInterstitialAdapter
    private val facebookAdapterProvider = facebookPrebidAdInterstitialAdapter
    private val smaatoAdapterProvider = smaatoPrebidAdInterstitialAdapter
    private val verizonAdapterProvider = verizonPrebidAdInterstitialAdapter
    private val amazonAdapterProvider = amazonPrebidAdInterstitialAdapter
    private val bidMachineAdapterProvider = bidMachinePrebidAdInterstitialAdapter

    /**
     * Params is unconstrained, so any bid object is passed straight to setBid; bidPrice may be
     * null and is forwarded unchanged to startLoading.
     */
    fun <Params> createAdapter(
        config: AdNetworkAdapterConfig,
        bidPrice: UsDollar?,
        bid: Params
    ): BidAdapter? {
        val precache = AdapterMode.PrebidMode
        val dspAdapterId = config.adNetworkId
        var dspAdapter: BidAdapter? = null

        // firstOrNull takes the first enum entry whose networkId equals the config's id. For an id
        // that no entry carries, marker is null, the when falls to else, no provider is called and
        // the method returns null.
        val marker: AdNetwork? = AdNetwork.values().firstOrNull { it.networkId == dspAdapterId }
        val bidAdapter: BidAdapter? = when (marker) {
            AdNetwork.Facebook -> facebookAdapterProvider.get()
            AdNetwork.Smaato -> smaatoAdapterProvider.get()
            AdNetwork.Verizon -> verizonAdapterProvider.get()
            AdNetwork.Amazon -> amazonAdapterProvider.get()
            AdNetwork.BidMachine -> bidMachineAdapterProvider.get()
            AdNetwork.Dummy -> dummyAdapterProvider.get()
            else -> null
        }

        if (bidAdapter != null) {
            // setBid runs before startLoading, so the bid is already on the adapter when loading
            // starts.
            bidAdapter.setBid(bid)
            val adapter = bidAdapter.startLoading(config, timestamp, precache, bidPrice)
            // Only a result of type BidAdapter is kept. Any other result, including null, leaves
            // dspAdapter null, and the method then returns null.
            dspAdapter = if (adapter is BidAdapter) {
                adapter
            } else {
                null
            }
            if (dspAdapter == null) {
                // The adapter did not start loading
                when (bidAdapter.adapterProcessingType) {
                    AdapterMode.StandardMode -> {
                    }
                    AdapterMode.PrebidMode, AdapterMode.FallbackMode -> {
                        val bidAdapterConfig = bidAdapter.config
                        val dspAdapterNetworkId = bidAdapterConfig.adNetworkId
                    }
                }
            }
        }
        return dspAdapter
    }
}
