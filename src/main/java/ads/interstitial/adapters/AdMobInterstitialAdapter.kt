/*
 * Adapts the Google Mobile Ads InterstitialAd to the mediation adapter contract. onLoaded2 builds
 * a fresh InterstitialAd with an AdMobListener and the placement id as ad unit, and keeps it only
 * if loadAd does not throw. The listener then reports load success or failure to errorListener and
 * display events to eventListener and stateListener. The shown flag, set by onShow and cleared by
 * each new load, keeps isReady false after a show even while the SDK still reports the ad as
 * loaded.
 */
package ads.interstitial.adapters

import ads.mediation.adapter.AbstractAdapter
import android.content.Context
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import com.google.android.gms.ads.LoadAdError

internal open class AdMobInterstitialAdapter constructor(private val context: Context) : AbstractAdapter(),
    InterstitialAdapterMarkerTwo {

    private var interstitialAd: InterstitialAd? = null
    private var shown: Boolean = false

    override fun onShow() {
        shown = true
        interstitialAd?.show()
    }

    override fun onReset() {
        // Detaching the listener before dropping the reference stops any later callback of the old
        // ad from reaching this adapter's listeners.
        interstitialAd?.adListener = null
        interstitialAd = null
    }

    override fun isReady(): Boolean {
        return interstitialAd?.isLoaded == true && !shown
    }

    override fun onLoaded2() {
        val ad = InterstitialAd(context)
        ad.adListener = AdMobListener()
        ad.adUnitId = config.placementId
        val adRequest = AdRequest.Builder().build()

        try {
            ad.loadAd(adRequest)
            // Stored only after loadAd returns, so a throwing load leaves the field as it was.
            this.interstitialAd = ad
            this.shown = false
        } catch (e: NoClassDefFoundError) {
            errorListener?.onAdapterError(this, e.message ?: "error")
        }
    }

    private inner class AdMobListener : AdListener() {
        override fun onAdLoaded() {
            errorListener?.onAdapterLoaded(this@AdMobInterstitialAdapter)
        }

        override fun onAdFailedToLoad(e: LoadAdError?) {
            e?.message
            errorListener?.onAdapterError(this@AdMobInterstitialAdapter, e?.message ?: "error")
        }

        override fun onAdOpened() {
            eventListener?.onAdapterExpired(this@AdMobInterstitialAdapter)
        }

        override fun onAdImpression() {

        }

        override fun onAdClicked() {
        }

        /**
         * Leaving the application produces two events, onAdapterFailed then onAdapterShown.
         */
        override fun onAdLeftApplication() {
            eventListener?.onAdapterFailed(this@AdMobInterstitialAdapter)
            eventListener?.onAdapterShown(this@AdMobInterstitialAdapter)
        }

        /**
         * Closing reports ready to eventListener and then finished to stateListener.
         */
        override fun onAdClosed() {
            eventListener?.onAdapterReady(this@AdMobInterstitialAdapter)
            stateListener?.onAdapterFinished(this@AdMobInterstitialAdapter)
        }
    }
}
