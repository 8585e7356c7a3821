/*
 * Wraps an InMobi interstitial as a rewarded mediation adapter. onInitialized creates the
 * interstitial only for a numeric unit id, onLoaded2 loads it and onShow shows it. The inner
 * listener forwards the SDK callbacks it handles to the adapter's inherited listeners.
 */
package app.ads.rewarded

import android.content.Context
import android.text.TextUtils
import com.inmobi.ads.AdMetaInfo
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.ads.InMobiInterstitial
import com.inmobi.ads.listeners.InterstitialAdEventListener
import ad.mediation.adapter.AdapterBase

class InMobiRewarded(val context: Context) : AdapterBase(), InMobiRewardedMarker {
    /**
     * One listener per adapter, created with the adapter; as an inner class it reports through
     * this@InMobiRewarded, so its events reach this adapter's listeners.
     */
    var listener = InMobiEventListener()
    var interstitialAd: InMobiInterstitial? = null

    override fun isReady() : Boolean {
        interstitialAd.let {
            return (it != null) && it.isReady
        }
    }

    override fun onLoaded2() {
        // With no interstitial, because onInitialized skipped it or onCleanup cleared it, the
        // error "no rewarded ad" is reported instead.
        interstitialAd?.load() ?: errorListener?.onAdapterError(this, "no rewarded ad")
    }

    override fun onInitialized() {
        // TextUtils.isDigitsOnly accepts an empty string, hence the isEmpty check first. "12345"
        // becomes 12345L, while "12a" leaves interstitialAd null. A digit string beyond Long
        // range, such as twenty nines, makes toLong throw NumberFormatException.
        if (!TextUtils.isEmpty(getAdapterConfig().adUnitId) && TextUtils.isDigitsOnly(getAdapterConfig().adUnitId)) {
            interstitialAd = InMobiInterstitial(context, getAdapterConfig().adUnitId.toLong(), listener)
        }
    }

    override fun onShow() {
        interstitialAd?.show()
    }

    override fun onCleanup() {
        interstitialAd = null
    }

    inner class InMobiEventListener : InterstitialAdEventListener() {

        override fun onAdClicked(ad: InMobiInterstitial, params: Map<Any, Any>) {
            stateListener?.onAdapterImpression(this@InMobiRewarded)
        }

        override fun onAdDismissed(ad: InMobiInterstitial) {
            stateListener?.onAdapterCompleted(this@InMobiRewarded)
            eventListener?.onAdapterShown(this@InMobiRewarded)
        }

        override fun onAdDisplayFailed(ad: InMobiInterstitial) {
        }

        override fun onAdDisplayed(ad: InMobiInterstitial, metaInfo: AdMetaInfo) {
            stateListener?.onAdapterDismissed(this@InMobiRewarded)
        }

        override fun onAdLoadFailed(ad: InMobiInterstitial, status: InMobiAdRequestStatus) {
            status.message
            errorListener?.onAdapterError(this@InMobiRewarded, status.message)
        }

        override fun onAdLoadSucceeded(ad: InMobiInterstitial, metaInfo: AdMetaInfo) {
            errorListener?.onAdapterReady(this@InMobiRewarded)
        }

        override fun onAdWillDisplay(ad: InMobiInterstitial) {
        }

        override fun onRewardsUnlocked(ad: InMobiInterstitial, rewards: Map<Any, Any>) {
            stateListener?.onAdapterLoaded(this@InMobiRewarded)
        }

        override fun onUserLeftApplication(ad: InMobiInterstitial) {
            stateListener?.onAdapterStarted(this@InMobiRewarded)
        }
    }
}
