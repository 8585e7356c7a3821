/*
 * Adapts a myTarget InterstitialAd and builds a new ad object on every onLoaded2. Readiness needs
 * both an ad object and an earlier onLoad callback, which sets the ready flag. onLoaded2 parses
 * the numeric ad unit ID, registers this adapter as listener, adds the advertising ID as a test
 * device in test mode, and loads the ad. onShow displays the ad or reports an error, and onReset
 * detaches the listener and drops the ad. Callbacks go to errorListener for load outcomes and to
 * eventListener and stateListener for display, click and dismiss.
 */
package ads.interstitial.adapters

import ads.view.Availability
import android.content.Context
import com.my.target.ads.InterstitialAd
import app.ads.mediation.api.AdModule.AdSession
import ads.mediation.adapter.AbstractAdapter
import ads.view.AdsContainer

class MyTargetInterstitialAdapter constructor(private val context: Context,
                                              private val advertisingIdManager: AdSession,
                                              private val devSettingsRepository: Availability) :
    AbstractAdapter(), InterstitialAdapterMarkerEight, InterstitialAd.InterstitialAdListener {

    var ready = false
    var myTargetInterstitial: InterstitialAd? = null

    override fun onShow() {
        // The error branch runs only when no ad object exists, for example before the first load
        // or after onReset.
        myTargetInterstitial?.show() ?: errorListener?.onAdapterError(this, "no interstitial ad")
    }

    override fun onReset() {
        // With the listener detached, the dropped ad's callbacks no longer reach this adapter.
        myTargetInterstitial?.setListener(null)
        myTargetInterstitial = null
    }

    override fun isReady(): Boolean = myTargetInterstitial != null && ready

    override fun onNoAd(p0: String, p1: InterstitialAd) {
        // The SDK's reason string is passed on unchanged as the error message.
        errorListener?.onAdapterError(this, p0)
    }

    override fun onLoad(p0: InterstitialAd) {
        ready = true
        errorListener?.onAdapterLoaded(this@MyTargetInterstitialAdapter)
    }

    override fun onDismiss(p0: InterstitialAd) {
        // On dismissal, eventListener is notified before stateListener.
        eventListener?.onAdapterReady(this@MyTargetInterstitialAdapter)
        stateListener?.onAdapterFinished(this@MyTargetInterstitialAdapter)
    }

    override fun onDisplay(p0: InterstitialAd) {
        eventListener?.onAdapterExpired(this@MyTargetInterstitialAdapter)
    }

    override fun onVideoCompleted(p0: InterstitialAd) {

    }

    override fun onClick(p0: InterstitialAd) {
        eventListener?.onAdapterFailed(this@MyTargetInterstitialAdapter)
    }

    override fun onLoaded2() {
        // Cleared first, so isReady stays false while the new ad loads even if the old ad had
        // finished loading.
        ready = false
        try {
            // Each load builds a new InterstitialAd. An ID that is not a valid Int throws here,
            // before the field is reassigned. The exception is caught and reported to errorListener.
            myTargetInterstitial = InterstitialAd(config.adUnitId.toInt(), context)
            myTargetInterstitial?.setListener(this)
            if (devSettingsRepository.isTestModeEnabled()) {
                // Test mode registers the advertising ID from AdSession as a test device.
                myTargetInterstitial?.withTestDevices(advertisingIdManager.getAdvertisingId())
            }
            myTargetInterstitial?.load()
        } catch (e: NumberFormatException) {
            errorListener?.onAdapterError(this, "invalid ad unit id")
        }
    }
}
