/*
 * Holds three injected rewarded bid-adapter providers and exposes each one unchanged as a public
 * property, so callers can take adapters through get(). It extends TimedAdHolder and adds no logic
 * of its own.
 */
package app.ads.prebid.rewarded

import app.adapter.bid.ExtendedBidAdapter
import app.adapter.bid.PrebidBidAdapter
import app.adapter.bid.RewardedBidAdapter
import app.ads.loader.TimedAdHolder

class PrebidBidRewardedAdapterProviders(
    facebookPrebidBidRewardedVideoAdapter: javax.inject.Provider<ExtendedBidAdapter>,
    smaatoPrebidBidRewardedVideoAdapter: javax.inject.Provider<PrebidBidAdapter>,
    bidMachinePrebidBidRewardedVideoAdapter: javax.inject.Provider<RewardedBidAdapter>
) : TimedAdHolder() {
    /**
     * Each property is the constructor's provider itself, so no instance is cached here.
     */
    val facebookBidAdapterProvider: javax.inject.Provider<ExtendedBidAdapter> = facebookPrebidBidRewardedVideoAdapter
    val smaatoBidAdapterProvider: javax.inject.Provider<PrebidBidAdapter> = smaatoPrebidBidRewardedVideoAdapter
    val bidMachineBidAdapterProvider: javax.inject.Provider<RewardedBidAdapter> = bidMachinePrebidBidRewardedVideoAdapter
}
