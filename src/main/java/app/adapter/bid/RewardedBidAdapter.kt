/*
 * Marks BidAdapter implementations such as BidMachineRewardedAdapter and declares no members of
 * its own.
 */
package app.adapter.bid

interface RewardedBidAdapter : BidAdapter
