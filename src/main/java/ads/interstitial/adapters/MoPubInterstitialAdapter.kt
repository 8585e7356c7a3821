/*
 * Adapts a MoPub interstitial to the AbstractAdapter lifecycle. onInitialized builds the ad from
 * the current activity and config.adUnitId. onLoaded2 registers this adapter as its listener and
 * loads it, onShow displays it and onReset destroys it. The adapter implements the MoPub listener
 * itself, sending load results to errorListener and shown, clicked and dismissed events to
 * eventListener and stateListener. Test mode from Availability is applied at load time.
 */
package ads.interstitial.adapters

import ads.view.Availability
import com.mopub.mobileads.MoPubErrorCode
import com.mopub.mobileads.MoPubInterstitial
import ads.mediation.adapter.AbstractAdapter
import ads.view.AdsContainer
import ads.view.ActivityBridge

class MoPubInterstitialAdapter
constructor(
    private val activityDataSource: ActivityBridge,
    private val devSettingsRepository: Availability
) :
    AbstractAdapter(), InterstitialAdapterMarkerSix, MoPubInterstitial.InterstitialAdListener {

    var moPubInterstitial: MoPubInterstitial? = null

    override fun onShow() {
        moPubInterstitial?.show()
    }

    override fun onReset() {
        moPubInterstitial?.destroy()
        moPubInterstitial = null
    }

    override fun isReady(): Boolean = moPubInterstitial?.isReady ?: false

    override fun onInterstitialDismissed(p0: MoPubInterstitial?) {
        eventListener?.onAdapterReady(this@MoPubInterstitialAdapter)
        stateListener?.onAdapterFinished(this@MoPubInterstitialAdapter)
    }

    override fun onInterstitialLoaded(p0: MoPubInterstitial?) {
        errorListener?.onAdapterLoaded(this@MoPubInterstitialAdapter)
    }

    override fun onInterstitialFailed(p0: MoPubInterstitial?, p1: MoPubErrorCode?) {
        // A null error code is reported as "error".
        errorListener?.onAdapterError(this@MoPubInterstitialAdapter, p1?.toString() ?: "error")
    }

    override fun onInterstitialClicked(p0: MoPubInterstitial?) {
        // A click sends two events in order, onAdapterFailed then onAdapterShown.
        eventListener?.onAdapterFailed(this@MoPubInterstitialAdapter)
        eventListener?.onAdapterShown(this@MoPubInterstitialAdapter)
    }

    override fun onInterstitialShown(p0: MoPubInterstitial?) {
        eventListener?.onAdapterExpired(this@MoPubInterstitialAdapter)
    }

    override fun onLoaded2() {
        val spot = moPubInterstitial
        if (spot != null) {
            // The listener is set on each load, before load(), so the result callbacks reach this
            // adapter.
            spot.setInterstitialAdListener(this)
            if (devSettingsRepository.isTestModeEnabled()) {
                spot.setTesting(true)
            }

            spot.load()

        } else {
            errorListener?.onAdapterError(this, "no interstitial ad")
        }
    }

    override fun onInitialized() {
        // With no current activity the field keeps its old value. If that value is null, a later
        // onLoaded2 reports "no interstitial ad".
        activityDataSource.activity?.let {
            moPubInterstitial = MoPubInterstitial(it, config.adUnitId)
        }

    }
}
