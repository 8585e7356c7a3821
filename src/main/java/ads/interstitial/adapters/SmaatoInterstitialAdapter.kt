/*
 * Loads Smaato interstitials by placement id and shows them on the activity supplied by
 * ActivityBridge. onLoaded2 calls the static Interstitial.loadAd with this adapter as
 * EventListener, and onAdLoaded keeps the returned InterstitialAd for isReady and onShow. Load
 * failures and later ad errors both go to errorListener, while open, click, close and TTL expiry
 * go to eventListener and stateListener.
 */
package ads.interstitial.adapters

import ads.mediation.adapter.AbstractAdapter
import app.logging.Logger
import app.util.Utils
import ads.view.ActivityBridge
import com.smaato.sdk.interstitial.EventListener
import com.smaato.sdk.interstitial.Interstitial
import com.smaato.sdk.interstitial.InterstitialAd
import com.smaato.sdk.interstitial.InterstitialError
import com.smaato.sdk.interstitial.InterstitialRequestError

internal open class SmaatoInterstitialAdapter constructor(private val activityDataSource: ActivityBridge) :
    AbstractAdapter(),
    InterstitialAdapterMarkerTen, EventListener {

    private var interstitial: InterstitialAd? = null

    override fun onShow() {
        // The activity is read at show time because showAd needs one; without it the problem is
        // logged and nothing is shown.
        val activity = activityDataSource.activity ?: run {
            Utils.reportError("cannot get activity", Logger.instance)
            return
        }

        // A local copy of the mutable field gives a non-null value for showAd.
        val interstitial = this.interstitial ?: run {
            Utils.reportError("cannot get activity", Logger.instance)
            return
        }

        interstitial.showAd(activity)
    }

    override fun onReset() {
        // Only the reference is dropped; the SDK object is not destroyed here.
        interstitial = null
    }

    override fun isReady(): Boolean {
        // Readiness comes from the SDK on each call, so expiry is reflected even though the field
        // is not cleared.
        return interstitial?.isAvailableForPresentation ?: false
    }

    override fun onLoaded2() {
        Interstitial.loadAd(config.placementId, this)
    }

    override fun onAdLoaded(interstitialAd: InterstitialAd) {
        this.interstitial = interstitialAd
        errorListener?.onAdapterLoaded(this)
    }

    override fun onAdFailedToLoad(interstitialRequestError: InterstitialRequestError) {
        interstitialRequestError.interstitialError
        // The text of the request error's interstitialError, via toString, is forwarded as the
        // message.
        errorListener?.onAdapterError(this, interstitialRequestError.interstitialError.toString())
    }

    override fun onAdError(ad: InterstitialAd, interstitialError: InterstitialError) {
        Utils.reportError("onAdError", Logger.instance)
        // Errors on an already loaded ad are logged through Utils.reportError and then reported
        // like load failures.
        errorListener?.onAdapterError(this, interstitialError.toString())
    }

    override fun onAdOpened(ad: InterstitialAd) {
        eventListener?.onAdapterExpired(this)
    }

    override fun onAdTTLExpired(ad: InterstitialAd) {
        // TTL expiry is reported as available; isReady already turns false through the SDK check.
        stateListener?.onAdapterAvailable(this)
    }

    override fun onAdClosed(ad: InterstitialAd) {
        eventListener?.onAdapterReady(this)
        stateListener?.onAdapterFinished(this)
    }

    override fun onAdClicked(ad: InterstitialAd) {
        eventListener?.onAdapterFailed(this)
    }

    override fun onAdImpression(ad: InterstitialAd) {

    }
}
