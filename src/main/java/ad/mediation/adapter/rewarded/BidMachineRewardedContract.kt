package ad.mediation.adapter.rewarded

/**
 * A contract marker for BidMachine rewarded adapters.
 */
interface BidMachineRewardedContract : BidReceiver
