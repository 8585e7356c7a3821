/*
 * Marks BidAdapter implementations such as UnifiedPrebidAdapter and declares no members of its
 * own.
 */
package app.adapter.bid

interface PrebidBidAdapter : BidAdapter
