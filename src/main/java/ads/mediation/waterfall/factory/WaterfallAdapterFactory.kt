/*
 * Turns a waterfall line item into a BidAdapter: the line item's adapter config and ecpm go to
 * RegularRewardedAdapterProviders, and a non-null result is wrapped in
 * RewardedVideoAdAdapterWrapper together with the RequestProvider.
 */
package ads.mediation.waterfall.factory

import prebid.waterfall.WaterfallLineitemConfig
import app.bid.contract.BidAdapter
import ads.waterfall.loader.WaterfallLoader
import mediation.rewardedvideo.wrapper.RewardedVideoAdAdapterWrapper
import app.ads.prebid.rewarded.RegularRewardedAdapterProviders
import app.core.RequestProvider

class WaterfallAdapterFactory(
    private val dispatchers: RequestProvider,
    private val waterfallRewardedVideoAdapterFactory: RegularRewardedAdapterProviders
) : WaterfallLoader() {
    override fun createAdapter(lineitemConfig : WaterfallLineitemConfig): BidAdapter? {
        val adapter = waterfallRewardedVideoAdapterFactory.createAdapter(
            lineitemConfig.adapterConfig, lineitemConfig.ecpm
        )
        // When the provider returns null, createAdapter also returns null, so callers must handle
        // a missing adapter.
        return if (adapter == null) {
            val message = "failed to create adapter from config '$lineitemConfig'"
            null
        } else {
            RewardedVideoAdAdapterWrapper(dispatchers, adapter)
        }
    }
}
