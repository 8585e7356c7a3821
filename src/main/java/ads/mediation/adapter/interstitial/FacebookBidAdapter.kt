/*
 * Empty marker extending BidAdapter, implemented by FacebookInterstitialAdapter.
 */
package ads.mediation.adapter.interstitial

internal interface FacebookBidAdapter : BidAdapter {
}
