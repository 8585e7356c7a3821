/*
 * Marker interface that tags an InterstitialAdapter as the waterfall-auction bidder and adds no
 * members.
 */
package bidding.interstitial.adapter

interface WaterfallBidder : InterstitialAdapter
