/*
 * Wraps a Yandex mobile ads InterstitialAd. onLoaded2 builds the ad for config.placementId with
 * this object as its event listener and starts loading. The SDK callbacks then report load results
 * to errorListener and display events to eventListener and stateListener. isReady checks the SDK's
 * loaded flag and onShow displays the ad. onReset detaches the listener before destroying the ad,
 * so no callbacks reach this adapter afterward.
 */
package ads.interstitial.adapters

import android.content.Context
import ads.mediation.adapter.AbstractAdapter
import com.yandex.mobile.ads.AdRequest
import com.yandex.mobile.ads.AdRequestError
import com.yandex.mobile.ads.InterstitialAd
import com.yandex.mobile.ads.InterstitialEventListener

class YandexInterstitialAdapter(private val context: Context) : AbstractAdapter(), YandexAdapterContract, InterstitialEventListener {
    private var interstitialAd: InterstitialAd? = null

    override fun onShow() {
        interstitialAd?.show()
    }

    override fun onReset() {
        interstitialAd?.setInterstitialEventListener(null)
        interstitialAd?.destroy()
        interstitialAd = null
    }

    override fun isReady(): Boolean {
        // A null ad gives false.
        return interstitialAd?.isLoaded == true
    }

    /**
     * Left empty; closing is handled in onInterstitialDismissed.
     */
    override fun onAdClosed() {
    }

    override fun onAdLeftApplication() {
        eventListener?.onAdapterShown(this)
    }

    override fun onAdOpened() {
        eventListener?.onAdapterFailed(this)
    }

    override fun onInterstitialDismissed() {
        // eventListener is notified before stateListener.
        eventListener?.onAdapterReady(this)
        stateListener?.onAdapterFinished(this)
    }

    override fun onInterstitialFailedToLoad(adRequestError: AdRequestError?) {
        adRequestError?.description
        errorListener?.onAdapterError(this, adRequestError?.description ?: "error")
    }

    override fun onInterstitialLoaded() {
        errorListener?.onAdapterLoaded(this)
    }

    override fun onInterstitialShown() {
        eventListener?.onAdapterExpired(this)
    }

    override fun onLoaded2() {
        val interstitialAd = InterstitialAd(context)
        interstitialAd.shouldOpenLinksInApp(true)
        interstitialAd.setBlockId(config.placementId)
        interstitialAd.setInterstitialEventListener(this)
        // The request carries an empty parameter map.
        val adRequest = AdRequest.builder().withParameters(mapOf()).build()
        interstitialAd.loadAd(adRequest)
        this.interstitialAd = interstitialAd
    }
}
