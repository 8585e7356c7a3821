/*
 * Receives the result of a bid request from an InterstitialAdapter, either success or failure with
 * a message.
 */
package bidding.interstitial.adapter

interface AdapterListener {
    fun onAdLoaded(adapter: InterstitialAdapter)
    fun onAdFailed(adapter: InterstitialAdapter, message: String)
}
