/*
 * Marker interface that tags an InterstitialAdapter as a Prebid bidder and adds no members.
 */
package bidding.interstitial.adapter

interface PrebidBidder : InterstitialAdapter
