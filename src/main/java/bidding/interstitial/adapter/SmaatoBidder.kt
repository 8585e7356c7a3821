/*
 * Marker interface that tags an InterstitialAdapter as the Smaato bidder and adds no members.
 */
package bidding.interstitial.adapter

interface SmaatoBidder : InterstitialAdapter
