/*
 * Wraps a HyBidInterstitialAd that onInitialized creates with the placement id and this adapter as
 * its listener. onLoaded2 loads that same instance, and its callbacks report load results to
 * errorListener and display events to eventListener and stateListener. onReset destroys and clears
 * it, after which only another onInitialized creates a new one.
 */
package ads.interstitial.adapters

import ads.mediation.adapter.AbstractAdapter
import android.content.Context
import net.pubnative.lite.sdk.interstitial.HyBidInterstitialAd

class HyBidInterstitialAdapter constructor(private val context: Context) : AbstractAdapter(),
    InterstitialAdapterMarkerNine, HyBidInterstitialAd.Listener {

    private var hyBidAd: HyBidInterstitialAd? = null

    override fun onShow() {
        hyBidAd?.show()
    }

    override fun onReset() {
        hyBidAd?.destroy()
        hyBidAd = null
    }

    override fun isReady(): Boolean {
        return hyBidAd?.isReady ?: false
    }

    override fun onInitialized() {
        hyBidAd = HyBidInterstitialAd(context, config.placementId, this)
    }

    override fun onLoaded2() {
        // When hyBidAd is null, because onInitialized has not run or onReset has cleared it, an
        // error is reported instead of loading.
        hyBidAd?.load() ?: run {
            errorListener?.onAdapterError(this, "no interstitial ad")
        }
    }

    override fun onInterstitialLoaded() {
        errorListener?.onAdapterLoaded(this)
    }

    override fun onInterstitialImpression() {
        eventListener?.onAdapterExpired(this)
    }

    /**
     * Dismissal reports ready to eventListener and then finished to stateListener.
     */
    override fun onInterstitialDismissed() {
        eventListener?.onAdapterReady(this)
        stateListener?.onAdapterFinished(this)
    }

    override fun onInterstitialLoadFailed(error: Throwable) {
        error.message
        // The throwable's message, or "error" when it has none, becomes the error text.
        errorListener?.onAdapterError(this, error.message ?: "error")
    }

    override fun onInterstitialClick() {
        eventListener?.onAdapterFailed(this)
    }
}
