/*
 * Drives a Fyber Inneractive ad spot through the AbstractAdapter lifecycle. onInitialized destroys
 * any earlier spot and creates a new one. onLoaded2 attaches a fullscreen unit controller,
 * registers this adapter as the request listener and requests an ad for config.adUnitId. onShow
 * wires this adapter into the selected controller and a new video content controller, then shows
 * the ad. The adapter implements the request, fullscreen-event and video listener interfaces
 * itself, sending load results to errorListener and impression, click, external-app and dismiss
 * events to eventListener and stateListener.
 */
package ads.interstitial.adapters

import android.content.Context
import com.fyber.inneractive.sdk.external.InneractiveAdRequest
import com.fyber.inneractive.sdk.external.InneractiveAdSpot
import com.fyber.inneractive.sdk.external.InneractiveAdSpotManager
import com.fyber.inneractive.sdk.external.InneractiveErrorCode
import com.fyber.inneractive.sdk.external.InneractiveFullscreenAdEventsListener
import com.fyber.inneractive.sdk.external.InneractiveFullscreenUnitController
import com.fyber.inneractive.sdk.external.InneractiveFullscreenVideoContentController
import com.fyber.inneractive.sdk.external.InneractiveUnitController
import com.fyber.inneractive.sdk.external.VideoContentListener
import ads.mediation.adapter.AbstractAdapter

class InneractiveInterstitialAdapter constructor(private val context: Context) :
    AbstractAdapter(), InterstitialAdapterMarkerFive,
        InneractiveAdSpot.RequestListener,
        InneractiveFullscreenAdEventsListener,
        VideoContentListener {

    var fyberAdSpot: InneractiveAdSpot? = null

    override fun onShow() {
        // If the spot is null or its selected controller is not a fullscreen one, both type checks
        // fail and nothing is shown.
        val unitController = fyberAdSpot?.selectedUnitController
        if (unitController is InneractiveFullscreenUnitController) {
            unitController.eventsListener = this
            // A new video content controller is added on every show call, and this adapter
            // receives its progress, completion and player-error callbacks.
            val videoContentController = InneractiveFullscreenVideoContentController()
            videoContentController.eventsListener = this
            unitController.addContentController(videoContentController)
        }
        if (unitController is InneractiveFullscreenUnitController) {
            unitController.show(context)
        }
    }

    override fun onReset() {
        // The SDK spot is destroyed before the reference is dropped, after which isReady returns
        // false.
        fyberAdSpot?.destroy()
        fyberAdSpot = null
    }

    override fun isReady(): Boolean = fyberAdSpot?.isReady ?: false

    override fun onCompleted() {

    }

    override fun onAdDismissed(p0: InneractiveAdSpot?) {
        // On dismissal, eventListener is notified before stateListener.
        eventListener?.onAdapterReady(this@InneractiveInterstitialAdapter)
        stateListener?.onAdapterFinished(this@InneractiveInterstitialAdapter)
    }

    override fun onProgress(skipped: Int, progress: Int) {


    }

    override fun onAdEnteredErrorState(p0: InneractiveAdSpot?, p1: InneractiveUnitController.AdDisplayError?) {

    }

    override fun onAdClicked(p0: InneractiveAdSpot?) {
        eventListener?.onAdapterFailed(this@InneractiveInterstitialAdapter)
    }

    override fun onAdWillOpenExternalApp(p0: InneractiveAdSpot?) {
        eventListener?.onAdapterShown(this@InneractiveInterstitialAdapter)
    }

    override fun onPlayerError() {

    }

    override fun onAdImpression(p0: InneractiveAdSpot?) {
        eventListener?.onAdapterExpired(this@InneractiveInterstitialAdapter)
    }

    override fun onAdWillCloseInternalBrowser(p0: InneractiveAdSpot?) {

    }

    override fun onInneractiveSuccessfulAdRequest(p0: InneractiveAdSpot?) {
        errorListener?.onAdapterLoaded(this@InneractiveInterstitialAdapter)
    }

    override fun onInneractiveFailedAdRequest(p0: InneractiveAdSpot?, p1: InneractiveErrorCode?) {
        // The code is only turned into text, giving "errorCode: null" when the SDK passes none.
        errorListener?.onAdapterError(this@InneractiveInterstitialAdapter, "errorCode: $p1")
    }


    override fun onLoaded2() {
        val spot = fyberAdSpot
        if (spot != null) {
            // Each load adds a new fullscreen controller to the spot. onShow acts only when the
            // selected controller is of this type.
            spot.addUnitController(InneractiveFullscreenUnitController())
            val request = InneractiveAdRequest(config.adUnitId)
            // The listener is set before requestAd, so the success or failure callback reaches
            // this adapter.
            spot.setRequestListener(this)
            spot.requestAd(request)
        }else{
            errorListener?.onAdapterError(this, "no ad spot")
        }
    }

    override fun onInitialized() {
        // Any earlier spot is destroyed before being replaced, so repeated initialization releases
        // the old one.
        fyberAdSpot?.destroy()
        fyberAdSpot = InneractiveAdSpotManager.get().createSpot()
    }
}
