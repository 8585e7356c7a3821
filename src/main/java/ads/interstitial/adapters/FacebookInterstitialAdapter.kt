/*
 * Wraps one com.facebook.ads InterstitialAd in the AbstractAdapter lifecycle. onLoaded2 creates
 * and starts loading an ad for config.placementId with this object as its listener. The SDK
 * callbacks then report load results to errorListener and display events to eventListener and
 * stateListener. isReady reads the held ad's state and onShow displays it. onReset destroys the
 * ad, so a later onLoaded2 starts again from nothing.
 */
package ads.interstitial.adapters

import android.content.Context
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.InterstitialAd
import com.facebook.ads.InterstitialAdListener
import ads.mediation.adapter.AbstractAdapter
import ads.mediation.adapter.AdapterNotifier
import ads.timer.WeakTargetTimer

open class FacebookInterstitialAdapter(private val context: Context) : AbstractAdapter(), FacebookAdapterContract, InterstitialAdListener {

    private var interstitialAd: InterstitialAd? = null

    override fun onShow() {
        cancelLoad()
        interstitialAd?.show()
    }

    override fun onReset() {
        interstitialAd?.destroy()
        interstitialAd = null
    }

    override fun isReady(): Boolean {
        // False when no ad is held; otherwise true only while the SDK reports the ad as loaded and
        // not invalidated.
        return interstitialAd?.run { isAdInvalidated.not() && isAdLoaded } ?: false
    }

    override fun onAdClicked(ad: Ad) {
        eventListener?.onAdapterFailed(this)
    }

    override fun onInterstitialDisplayed(ad: Ad) {
    }

    override fun onLoggingImpression(ad: Ad) {
        eventListener?.onAdapterExpired(this)
    }

    override fun onAdLoaded(ad: Ad) {
        // cancelLoad runs before loadJob is replaced with a new WeakTargetTimer targeting this
        // adapter through an AdapterNotifier, and only then is the load reported.
        cancelLoad()
        loadJob = WeakTargetTimer(3600000L, this, false, AdapterNotifier(this))
        errorListener?.onAdapterLoaded(this)
    }

    override fun onError(ad: Ad, adError: AdError) {
        adError.errorMessage
        errorListener?.onAdapterError(this, adError.errorMessage ?: "error")
    }

    override fun onInterstitialDismissed(ad: Ad) {
        eventListener?.onAdapterReady(this)
        stateListener?.onAdapterFinished(this)
    }

    override fun onLoaded2() {
        // The ad is stored right after loading starts, so isReady stays false until the SDK
        // reports it loaded.
        val ad = InterstitialAd(context, config.placementId)
        val buildLoadAdConfig = ad.buildLoadAdConfig().withAdListener(this)
        ad.loadAd(buildLoadAdConfig.build())
        interstitialAd = ad
    }
}
