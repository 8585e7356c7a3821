/*
 * Wraps a Fyber Inneractive full-screen rewarded ad spot as a mediation adapter. onInitialized
 * creates the ad spot, and onLoaded2 attaches a fresh unit controller and requests an ad. The
 * successful-request callback then wires the event, reward and video content listeners onto that
 * controller before reporting ready. The spot and the unit controller are the state shared across
 * these steps, and onCleanup destroys and clears both. A load with no spot, or a success callback
 * with no controller, is reported through errorListener instead.
 */
package app.ads.rewarded

import android.content.Context
import com.fyber.inneractive.sdk.external.InneractiveAdRequest
import com.fyber.inneractive.sdk.external.InneractiveAdSpot
import com.fyber.inneractive.sdk.external.InneractiveAdSpotManager
import com.fyber.inneractive.sdk.external.InneractiveErrorCode
import com.fyber.inneractive.sdk.external.InneractiveFullScreenAdRewardedListener
import com.fyber.inneractive.sdk.external.InneractiveFullscreenAdEventsListenerAdapter
import com.fyber.inneractive.sdk.external.InneractiveFullscreenUnitController
import com.fyber.inneractive.sdk.external.InneractiveFullscreenVideoContentController
import ad.mediation.adapter.AdapterBase
import app.util.Utils2
import app.logging.Logger as Logger2

class FyberRewarded(val context: Context) : AdapterBase(), FyberRewardedMarker, InneractiveAdSpot.RequestListener {
    var spot: InneractiveAdSpot? = null
    var unitController: InneractiveFullscreenUnitController? = null

    /**
     * Readiness is taken from the spot alone; a null spot counts as not ready.
     */
    override fun isReady() : Boolean {
        spot.let {
            return (it != null) && it.isReady
        }
    }

    override fun onInneractiveFailedAdRequest(spot: InneractiveAdSpot?, errorCode: InneractiveErrorCode?) {
        errorListener?.onAdapterError(this, errorCode?.toString() ?: "error")
    }

    /**
     * The spot parameter is not used; listeners go onto the unitController field set by the latest
     * onLoaded2.
     */
    override fun onInneractiveSuccessfulAdRequest(spot: InneractiveAdSpot?) {
        unitController?.let { controller ->
            val nativeContentController = InneractiveFullscreenVideoContentController()
            nativeContentController.setEventsListener(FyberVideoContentListener())
            controller.setEventsListener(object : InneractiveFullscreenAdEventsListenerAdapter() {

                override fun onAdClicked(adSpot: InneractiveAdSpot) {
                    stateListener?.onAdapterImpression(this@FyberRewarded)
                }
                override fun onAdDismissed(adSpot: InneractiveAdSpot) {
                    stateListener?.onAdapterCompleted(this@FyberRewarded)
                    eventListener?.onAdapterShown(this@FyberRewarded)

                    // Non-video content has no completion event, so notify on dismissal
                    val unitController: InneractiveFullscreenUnitController? = controller
                    val initialized = unitController?.selectedContentController != null
                    if (initialized && unitController?.selectedContentController is InneractiveFullscreenVideoContentController) {
                        return
                    }
                    stateListener?.onAdapterLoaded(this@FyberRewarded)
                }

                override fun onAdImpression(adSpot: InneractiveAdSpot) {
                    stateListener?.onAdapterDismissed(this@FyberRewarded)
                }
                override fun onAdWillOpenExternalApp(adSpot: InneractiveAdSpot?) {
                    stateListener?.onAdapterStarted(this@FyberRewarded)
                }
            })
            controller.setRewardedListener(object : InneractiveFullScreenAdRewardedListener {

                override fun onAdRewarded(adSpot: InneractiveAdSpot?) {
                    stateListener?.onAdapterLoaded(this@FyberRewarded)
                }
            })
            controller.addContentController(nativeContentController)

            errorListener?.onAdapterReady(this)
        } ?: errorListener?.onAdapterError(this, "no unit controller")
    }

    override fun onInitialized() {
        // An earlier spot is destroyed before being replaced, so repeated initialization keeps
        // only one spot.
        spot?.destroy()
        spot = InneractiveAdSpotManager.get().createSpot()
    }

    override fun onLoaded2() {
        spot?.let { adSpot ->
            val controller = InneractiveFullscreenUnitController()
            unitController = controller
            adSpot.addUnitController(controller)
            adSpot.setRequestListener(this)
            adSpot.requestAd(InneractiveAdRequest(getAdapterConfig().adUnitId))
        } ?: errorListener?.onAdapterError(this, "no ad spot")
    }

    /**
     * Shows only when both spot and controller exist and the spot is ready; if either is null,
     * nothing happens and no listener is told.
     */
    override fun onShow() {
        spot?.let { adSpot ->
            unitController?.let { controller ->
                if (adSpot.isReady) {
                    controller.show(context)
                } else {
                    Utils2.log("cannot show rewarded ad", Logger2.level)
                    stateListener?.onAdapterCompleted(this)
                }
            }
        }
    }

    override fun onCleanup() {
        spot?.destroy()
        spot = null
        unitController?.destroy()
        unitController = null
    }
}
