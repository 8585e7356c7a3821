/*
 * Empty marker extending BidAdapter, implemented by BidMachineInterstitialAdapter.
 */
package ads.mediation.adapter.interstitial

internal interface BidMachineBidAdapter : BidAdapter {
}
