/*
 * Turns a prebid bidder config into a BidAdapterHolder. bidDirector maps the config's ad network
 * id to a bid adapter from the factory's matching provider. loadAdapter is then called with the
 * adapter config and the factory timeout, and a non-null result is wrapped in BidAdapterWrapper.
 * An unknown network or a null load result yields no holder.
 */
package mediation.interstitial.prebid

import ads.config.network.AdNetwork
import app.bid.contract.BidAdapterHolder
import app.bid.contract.prebid.BasePrebidBidLoader
import app.core.RequestProvider
import app.prebid.adapter.factory.PrebidBidAdapterFactory
import bidding.interstitial.adapter.InterstitialAdapter
import mediation.interstitial.adapter.BidAdapterWrapper
import prebid.bidder.PrebidBidderConfig

internal class PrebidBidLoader(
    private val dispatchers: RequestProvider,
    private val prebidBidInterstitialAdapterFactory: PrebidBidAdapterFactory,
) : BasePrebidBidLoader() {

    override fun createBidAdapter(bidderConfig: PrebidBidderConfig): BidAdapterHolder? {
        val bidder = bidDirector(bidderConfig)
        // The safe call leaves adapter null when no bidder matched the network.
        val adapter = bidder?.loadAdapter(bidderConfig.adapterConfig, prebidBidInterstitialAdapterFactory.timeout)
        if (bidder != null && adapter == null) {
            bidder.config.adNetworkId
        }
        // Only a loaded adapter becomes a holder. Every failure path returns null to the base
        // loader.
        return if (adapter != null) {
            BidAdapterWrapper(dispatchers, adapter)
        } else {
            val message = "failed to create adapter from config '$bidderConfig'"
            null
        }
    }

    private fun bidDirector(bidderConfig: PrebidBidderConfig): InterstitialAdapter? {
        val adapterConfig = bidderConfig.adapterConfig
        // This is a linear search over the enum for the first value with a matching networkId. No
        // match gives null and falls to the else branch.
        val adNetwork = AdNetwork.values().find { it.networkId == adapterConfig.adNetworkId }
        return when (adNetwork) {
            AdNetwork.Meta -> prebidBidInterstitialAdapterFactory.facebookBidAdapterProvider.get()
            AdNetwork.Smaato -> prebidBidInterstitialAdapterFactory.smaatoBidAdapterProvider.get()
            AdNetwork.Amazon -> prebidBidInterstitialAdapterFactory.amazonBidAdapterProvider.get()
            AdNetwork.Verizon -> prebidBidInterstitialAdapterFactory.verizonBidAdapterProvider.get()
            AdNetwork.BidMachine -> prebidBidInterstitialAdapterFactory.bidMachineBidAdapterProvider.get()
            else -> {
                null
            }
        }
    }

    /**
     * No state is held here, so reset has nothing to clear.
     */
    override fun reset() {

    }
}
