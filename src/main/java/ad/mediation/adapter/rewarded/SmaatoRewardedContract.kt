package ad.mediation.adapter.rewarded

/**
 * A contract marker for Smaato rewarded adapters.
 */
interface SmaatoRewardedContract : BidReceiver
