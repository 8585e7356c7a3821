package ad.mediation.adapter.rewarded

/**
 * A contract marker for adapters that are not supported.
 */
interface UnsupportedRewardedContract : BidReceiver
