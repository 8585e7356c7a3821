/*
 * Empty marker extending BidAdapter, implemented by NoOpAdapter.
 */
package ads.mediation.adapter.interstitial

internal interface NoOpBidAdapter : BidAdapter {
}
