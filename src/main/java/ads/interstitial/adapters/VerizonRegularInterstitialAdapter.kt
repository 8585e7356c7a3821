/*
 * Wraps a Verizon ads interstitial placement. onInitialized must run first: it builds the
 * InterstitialAdFactory for config.placementId with this adapter as its listener. onLoaded2 then
 * asks that factory for an ad. The factory's onLoaded stores the ad, and the ad's own listener
 * callbacks report display events. Nearly every callback posts its notification to
 * Dispatchers.Main through GlobalScope, so listeners run on the main dispatcher no matter which
 * thread the SDK calls from. onReset detaches the factory listener and destroys the ad.
 */
package ads.interstitial.adapters

import android.content.Context
import app.util.Utils2
import com.verizon.ads.ErrorInfo
import com.verizon.ads.interstitialplacement.InterstitialAd
import com.verizon.ads.interstitialplacement.InterstitialAdFactory
import logging.Logger2
import ads.mediation.adapter.AbstractAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

open class VerizonRegularInterstitialAdapter(private val context: Context) : AbstractAdapter(), VerizonAdapterContract, InterstitialAdFactory.InterstitialAdFactoryListener, InterstitialAd.InterstitialAdListener {

    private var interstitialAd: InterstitialAd? = null
    private var interstitialAdFactory: InterstitialAdFactory? = null

    override fun onShow() {
        // The log call runs only when no ad is held.
        interstitialAd?.show(context) ?: Utils2.log("cannot get interstitialAd", Logger2.DEFAULT)
    }

    override fun onReset() {
        interstitialAdFactory?.setListener(null)
        interstitialAdFactory = null
        interstitialAd?.destroy()
        interstitialAd = null
    }

    override fun isReady(): Boolean {
        // Any stored ad counts as ready; there is no separate loaded check.
        return interstitialAd != null
    }

    override fun onAdLeftApplication(ad: InterstitialAd) {
        GlobalScope.launch(Dispatchers.Main) { eventListener?.onAdapterShown(this@VerizonRegularInterstitialAdapter) }
    }

    override fun onClicked(ad: InterstitialAd) {
        GlobalScope.launch(Dispatchers.Main) { eventListener?.onAdapterFailed(this@VerizonRegularInterstitialAdapter) }
    }

    override fun onClosed(ad: InterstitialAd) {
        GlobalScope.launch(Dispatchers.Main) {
            eventListener?.onAdapterReady(this@VerizonRegularInterstitialAdapter)
            stateListener?.onAdapterFinished(this@VerizonRegularInterstitialAdapter)
        }
    }

    /**
     * This overload receives factory errors, which occur while an ad is being requested. The
     * overload below receives errors from an ad that is already held. Both report the description,
     * or "error" when it is absent.
     */
    override fun onError(factory: InterstitialAdFactory, f: ErrorInfo?) {
        f?.description
        GlobalScope.launch(Dispatchers.Main) { errorListener?.onAdapterError(this@VerizonRegularInterstitialAdapter, f?.description ?: "error") }
    }

    override fun onEvent(ad: InterstitialAd, source: String, eventId: String, arguments: Map<String, Any>?) {
    }

    override fun onLoaded(factory: InterstitialAdFactory, ad: InterstitialAd) {
        interstitialAd = ad
        GlobalScope.launch(Dispatchers.Main) { errorListener?.onAdapterLoaded(this@VerizonRegularInterstitialAdapter) }
    }

    override fun onShown(ad: InterstitialAd) {
        GlobalScope.launch(Dispatchers.Main) { eventListener?.onAdapterExpired(this@VerizonRegularInterstitialAdapter) }
    }

    override fun onLoaded2() {
        // Without a factory, meaning onInitialized has not run or onReset cleared it, the error is
        // reported at once on the calling thread rather than through the main dispatcher.
        interstitialAdFactory?.load(this@VerizonRegularInterstitialAdapter) ?: errorListener?.onAdapterError(this, "no interstitial ad")
    }

    override fun onInitialized() {
        interstitialAdFactory = InterstitialAdFactory(context, config.placementId, this)
    }

    override fun onError(ad: InterstitialAd, f: ErrorInfo?) {
        f?.description
        GlobalScope.launch(Dispatchers.Main) { errorListener?.onAdapterError(this@VerizonRegularInterstitialAdapter, f?.description ?: "error") }
    }
}
