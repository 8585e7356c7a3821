/*
 * Holds six javax.inject providers, one for a banner adapter and five for interstitial bidders,
 * taken in through the constructor and kept in private fields. The class extends TimedAdHolder and
 * defines no methods of its own, so nothing in it calls get() on any provider.
 */
package app.prebid.adapter.factory

import app.ads.loader.TimedAdHolder
import ads.prebid.banner.DummyAdapter
import bidding.interstitial.adapter.WaterfallBidder
import bidding.interstitial.adapter.SmaatoBidder
import bidding.interstitial.adapter.VerizonBidder
import bidding.interstitial.adapter.BidMachineBidder
import bidding.interstitial.adapter.PrebidBidder
import javax.inject.Provider as Provider2

class PrebidBidAdapterFactory(
    dummyPrebidBidBannerAdapter: Provider2<DummyAdapter>,
    facebookPrebidBidInterstitialAdapter: Provider2<WaterfallBidder>,
    smaatoPrebidBidInterstitialAdapter: Provider2<SmaatoBidder>,
    verizonPrebidBidInterstitialAdapter: Provider2<VerizonBidder>,
    bidMachinePrebidBidInterstitialAdapter: Provider2<BidMachineBidder>,
    amazonPrebidBidInterstitialAdapter: Provider2<PrebidBidder>
): TimedAdHolder() {

    /**
     * Each field only renames its constructor parameter. Keeping the Provider rather than an
     * instance leaves creating the adapter until get() is called.
     */
    private val dummyBidBannerAdapterProvider = dummyPrebidBidBannerAdapter
    private val facebookBidAdapterProvider = facebookPrebidBidInterstitialAdapter
    private val smaatoBidAdapterProvider = smaatoPrebidBidInterstitialAdapter
    private val verizonBidAdapterProvider = verizonPrebidBidInterstitialAdapter
    private val bidMachineBidAdapterProvider = bidMachinePrebidBidInterstitialAdapter
    private val amazonBidAdapterProvider = amazonPrebidBidInterstitialAdapter

}
