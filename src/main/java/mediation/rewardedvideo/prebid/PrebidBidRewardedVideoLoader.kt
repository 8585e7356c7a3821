/*
 * Turns a prebid bidder configuration into a bid adapter holder for rewarded video.
 * createBidAdapter matches the configured network id against AdNetwork and picks one of three bid
 * adapter providers by the matched entry's ordinal. It initialises that adapter with the config
 * and the shared timeout, then wraps the result in PrebidRewardedVideoAdapterWrapper.
 */
package mediation.rewardedvideo.prebid

import ads.config.network.AdNetwork
import app.bid.contract.BidAdapterHolder
import app.core.RequestProvider
import app.mediation.prebid.PrebidBidLoader
import app.ads.prebid.rewarded.PrebidBidRewardedAdapterProviders
import mediation.rewardedvideo.wrapper.PrebidRewardedVideoAdapterWrapper
import prebid.bidder.PrebidBidderConfig

class PrebidBidRewardedVideoLoader(
    private val dispatchers: RequestProvider,
    private val prebidBidRewardedVideoAdapterFactory: PrebidBidRewardedAdapterProviders
) : PrebidBidLoader() {

    /**
     * The loader holds no state of its own beyond its constructor values, so nothing is cleared
     * here.
     */
    override fun reset() {

    }

    override fun createBidAdapter(bidderConfig: PrebidBidderConfig): BidAdapterHolder? {
        val adapterConfig = bidderConfig.adapterConfig
        // An id that matches no AdNetwork entry gives null, and the method then returns null.
        val network = AdNetwork.values().find { it.networkId == adapterConfig.adNetworkId }
        val bidAdapter = network?.let {
            // only the networks at these enum positions have a bid adapter
            when (it.ordinal) {
                3 -> prebidBidRewardedVideoAdapterFactory.facebookBidAdapterProvider.get()
                4 -> prebidBidRewardedVideoAdapterFactory.smaatoBidAdapterProvider.get()
                26 -> prebidBidRewardedVideoAdapterFactory.bidMachineBidAdapterProvider.get()
                else -> null
            }
        }?.let {
            // The value returned by init, not the provider's instance, becomes the bid adapter; if
            // init returns null, no holder is created.
            it.init(
                adapterConfig,
                prebidBidRewardedVideoAdapterFactory.timeout
            )
        }
        if (bidAdapter != null) {
            return PrebidRewardedVideoAdapterWrapper(dispatchers, bidAdapter)
        }
        return null
    }
}
