/*
 * Empty marker extending BidAdapter, implemented by SmaatoInterstitialAdapter.
 */
package ads.mediation.adapter.interstitial

internal interface SmaatoBidAdapter : BidAdapter {
}
