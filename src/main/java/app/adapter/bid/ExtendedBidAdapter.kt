/*
 * Marks BidAdapter implementations such as WaterfallBidAdapter and declares no members of its own.
 */
package app.adapter.bid

interface ExtendedBidAdapter : BidAdapter
