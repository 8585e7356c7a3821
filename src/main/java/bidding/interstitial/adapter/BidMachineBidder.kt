/*
 * Marker interface that tags an InterstitialAdapter as the BidMachine bidder and adds no members.
 */
package bidding.interstitial.adapter

interface BidMachineBidder : InterstitialAdapter
