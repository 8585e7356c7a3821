/*
 * Empty marker extending BidAdapter, implemented by AmazonInterstitialAdapter.
 */
package ads.mediation.adapter.interstitial

internal interface AmazonBidAdapter : BidAdapter {
}
