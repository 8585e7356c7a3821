package ad.mediation.adapter.rewarded

/**
 * A contract marker for Facebook Audience Network (FAN) rewarded adapters.
 */
interface FacebookRewardedContract : BidReceiver
