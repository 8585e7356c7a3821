/*
 * Builds prebid banner bid holders from bidder configs. It maps the config's network id to an
 * AdNetwork and takes an adapter from the matching provider of PrebidBidBannerFactory. It then
 * asks that adapter to prepare the ad with the config and the factory timestamp, and wraps the
 * result in a LazyBannerAdapterWrapper bound to the request dispatchers. An unknown or unsupported
 * network, or a failed preparation, yields null.
 */
package app.bid.prebid

import ads.config.network.AdNetwork
import app.ads.banner.wrapper.LazyBannerAdapterWrapper
import app.ads.loader.banner.PrebidBidBannerFactory
import app.bid.contract.BidAdapterHolder
import app.core.RequestProvider
import app.mediation.prebid.PrebidBidLoader
import prebid.bidder.PrebidBidderConfig

/**
 * Creates [BidAdapterHolder] objects
 */
class PrebidBidBannerAdapterFactory(
    dispatchers: RequestProvider,
    private val prebidBidBannerAdapterFactory: PrebidBidBannerFactory,
) : PrebidBidLoader() {

    init {
        // Stores the constructor's dispatchers in the parent's property, which each wrapper
        // created later receives.
        this.dispatchers = dispatchers
    }

    override fun reset() {
    }

    override fun createBidAdapter(prebidBidderConfig: PrebidBidderConfig): BidAdapterHolder? {
        val af = prebidBidBannerAdapterFactory

        val holder = prebidBidderConfig.adapterConfig
        // Takes the first enum entry whose networkId equals the config's; no match gives null, so
        // no adapter is made.
        val adNetwork = AdNetwork.values().firstOrNull { it.networkId == holder.adNetworkId }

        val adapter = when (adNetwork) {
            AdNetwork.Amazon -> af.amazonAdapter.get()
            AdNetwork.BidMachine -> af.bidMachineAdapter.get()
            AdNetwork.Facebook -> af.facebookAdapter.get()
            AdNetwork.Smaato -> af.smaatoAdapter.get()
            AdNetwork.Dummy -> af.dummyAdapter.get()
            AdNetwork.Verizon -> af.verizonAdapter.get()
            null -> null

            // These networks have no prebid banner provider here, so they produce null just like
            // an unknown id.
            AdNetwork.Yandex,
            AdNetwork.Tapjoy,
            AdNetwork.Vungle,
            AdNetwork.IronSource,
            AdNetwork.UnityAds,
            AdNetwork.Mintegral,
            AdNetwork.AdColony,
            AdNetwork.AppLovin,
            AdNetwork.PubNative -> null
            else -> null
            }

        val adapter2 = adapter?.prepareAd(holder, af.timestamp)
        if (adapter2 == null) {
            if (adapter != null) {
                // network id of the adapter that could not prepare the ad
                val networkId = adapter.config.adNetworkId
            }
            val s = "failed to create adapter from config '$prebidBidderConfig'"
        }

        // Only a prepared adapter is wrapped; otherwise control reaches the final null.
        adapter2?.let {
            val wrapper = LazyBannerAdapterWrapper(dispatchers, it)
            return wrapper
        }

        return null
    }

}
