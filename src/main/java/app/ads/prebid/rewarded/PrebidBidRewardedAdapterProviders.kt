package app.ads.prebid.rewarded

import app.adapter.bid.ExtendedBidAdapter
import app.adapter.bid.PrebidBidAdapter
import app.adapter.bid.RewardedBidAdapter
import app.ads.loader.TimedAdHolder

/**
 * Holds the Facebook, Smaato and BidMachine rewarded bid adapter sources, exposed unchanged so
 * callers can pick the one they need.
 */
class PrebidBidRewardedAdapterProviders(
    facebookPrebidBidRewardedVideoAdapter: v.a.a<ExtendedBidAdapter>,
    smaatoPrebidBidRewardedVideoAdapter: v.a.a<PrebidBidAdapter>,
    bidMachinePrebidBidRewardedVideoAdapter: v.a.a<RewardedBidAdapter>
) : TimedAdHolder() {
    val facebookBidAdapterProvider: v.a.a<ExtendedBidAdapter> = facebookPrebidBidRewardedVideoAdapter
    val smaatoBidAdapterProvider: v.a.a<PrebidBidAdapter> = smaatoPrebidBidRewardedVideoAdapter
    val bidMachineBidAdapterProvider: v.a.a<RewardedBidAdapter> = bidMachinePrebidBidRewardedVideoAdapter
}
