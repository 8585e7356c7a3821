/*
 * Picks and prepares a rewarded bid-receiving adapter for a network config. selectAdapter resolves
 * the config's network id to an AdNetwork entry and takes an adapter from the matching one of four
 * injected providers. It then hands that adapter the bid and initializes it in PrebidMode with the
 * given extra. An id with no matching entry, or an entry outside those four, yields null.
 */
package app.ads.prebid.rewarded

import ads.config.network.AdNetwork
import ads.config.network.AdNetwork.BidMachine as BIDMACHINE
import ads.config.network.AdNetwork.Dummy as DUMMY
import ads.config.network.AdNetwork.Facebook as FACEBOOK
import ads.config.network.AdNetwork.Smaato as SMAATO
import ads.config.network.AdNetworkAdapterConfig
import app.ads.core.AdapterMode.FallbackMode
import app.ads.core.AdapterMode.PrebidMode
import app.ads.core.AdapterMode.StandardMode
import ad.mediation.adapter.rewarded.BidMachineRewardedContract
import ad.mediation.adapter.rewarded.BidReceiver
import ad.mediation.adapter.rewarded.FacebookRewardedContract
import ad.mediation.adapter.rewarded.SmaatoRewardedContract
import ad.mediation.adapter.rewarded.UnsupportedRewardedContract
import app.ads.loader.TimedAdHolder
import app.result.UsDollar

class PrebidRewardedAdapterSelector(
    dummyPrebidAdRewardedVideoAdapter: javax.inject.Provider<UnsupportedRewardedContract>,
    facebookPrebidAdRewardedVideoAdapter: javax.inject.Provider<FacebookRewardedContract>,
    smaatoPrebidAdRewardedVideoAdapter: javax.inject.Provider<SmaatoRewardedContract>,
    bidMachinePrebidAdRewardedVideoAdapter: javax.inject.Provider<BidMachineRewardedContract>
) : TimedAdHolder() {
    /**
     * The constructor providers are kept as private fields, and each get() call goes straight to
     * the injected provider.
     */
    private val facebookAdapterProvider = facebookPrebidAdRewardedVideoAdapter
    private val dummyAdapterProvider = dummyPrebidAdRewardedVideoAdapter
    private val smaatoAdapterProvider = smaatoPrebidAdRewardedVideoAdapter
    private val bidMachineAdapterProvider = bidMachinePrebidAdRewardedVideoAdapter

    /**
     * Params is unconstrained, so any bid object, or null, reaches setBid without a check.
     */
    fun <Params> selectAdapter(
        config: AdNetworkAdapterConfig,
        extra: UsDollar,
        bid: Params?
    ): BidReceiver? {
        // Every adapter prepared here is initialized in PrebidMode, unlike the regular providers,
        // which choose between StandardMode and FallbackMode.
        val aMode = PrebidMode
        val adNetwork = AdNetwork.values().firstOrNull { it.networkId == config.adNetworkId }
        val adapter: BidReceiver? = when (adNetwork) {
            FACEBOOK -> facebookAdapterProvider.get()
            SMAATO -> smaatoAdapterProvider.get()
            BIDMACHINE -> bidMachineAdapterProvider.get()
            DUMMY -> dummyAdapterProvider.get()
            else -> null
        }
        return adapter?.run {
            setBid(bid)
            // The safe cast makes the result null whenever initialize returns something that is
            // not a BidReceiver.
            initialize(config, timestamp, aMode, extra) as? BidReceiver
        } ?: null.also {
            // only reached when no adapter could be created; the mode is inspected but nothing is done with it
            when (adapter?.adapterProcessingType) {
                StandardMode -> {
                }
                FallbackMode, PrebidMode -> adapter?.adapterConfig?.adNetworkId
                else -> {
                }
            }
        }
    }
}
