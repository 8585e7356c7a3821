/*
 * Empty marker extending BidAdapter, implemented by VerizonInterstitialAdapter.
 */
package ads.mediation.adapter.interstitial

internal interface VerizonBidAdapter : BidAdapter {
}
