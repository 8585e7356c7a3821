/*
 * Creates the interstitial adapter for one waterfall line item. The factory builds an adapter from
 * the line item's adapter config and eCPM, and a non-null result is wrapped in
 * InterstitialAdAdapterWrapper with the request provider. If the factory returns null, no adapter
 * is created for that line item.
 */
package mediation.waterfall.interstitial

import ads.waterfall.loader.WaterfallLoader
import app.bid.contract.BidAdapter
import app.core.RequestProvider
import app.prebid.adapter.factory.PrebidRegularInterstitialAdapterFactory
import mediation.interstitial.adapter.InterstitialAdAdapterWrapper
import prebid.waterfall.WaterfallLineitemConfig

class WaterfallInterstitialAdapter(
    private val dispatchers: RequestProvider,
    private val waterfallInterstitialAdapterFactory: PrebidRegularInterstitialAdapterFactory
) : WaterfallLoader() {

    override fun createAdapter(lineitemConfig: WaterfallLineitemConfig): BidAdapter? {
        val adapter = waterfallInterstitialAdapterFactory.createAdapter(lineitemConfig.adapterConfig, lineitemConfig.ecpm)
        if (adapter != null) {
            return InterstitialAdAdapterWrapper(
                dispatchers,
                adapter
            )
        }
        return null
    }
}
