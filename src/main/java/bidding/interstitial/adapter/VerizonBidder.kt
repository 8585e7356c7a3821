/*
 * Marker interface that tags an InterstitialAdapter as the Verizon bidder and adds no members.
 */
package bidding.interstitial.adapter

interface VerizonBidder : InterstitialAdapter
