/*
 * Loads and shows a Google publisher interstitial, reusing AdMobListener from its
 * AdMobInterstitialAdapter parent for the ad callbacks. The shown flag keeps isReady false once
 * onShow has run, until onLoaded2 starts a fresh load.
 */
package ads.interstitial.adapters

import android.content.Context
import com.google.android.gms.ads.doubleclick.PublisherAdRequest
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd

class PublisherInterstitialAdapter(private val context: Context) : AdMobInterstitialAdapter(context), PublisherAdapterContract {
    private var publisherAd: PublisherInterstitialAd? = null
    private var shown = false

    override fun onShow() {
        shown = true
        publisherAd?.show()
    }

    override fun onReset() {
        publisherAd?.adListener = null
        publisherAd = null
    }

    override fun isReady(): Boolean {
        // True only when a held ad is loaded and has not been shown; with no ad it is false.
        return publisherAd?.isLoaded == true && !shown
    }

    override fun onLoaded2() {
        val ad = PublisherInterstitialAd(context)
        ad.adUnitId = config.placementId
        ad.adListener = AdMobListener()
        try {
            ad.loadAd(PublisherAdRequest.Builder().build())
            publisherAd = ad
            shown = false
        } catch (e: NoClassDefFoundError) {
            errorListener?.onAdapterError(this, e.message ?: "error")
        }
    }
}
