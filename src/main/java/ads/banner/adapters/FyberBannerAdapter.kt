/*
 * Serves a banner through the Fyber Inneractive SDK, driven by the base adapter's onInitialized,
 * onLoaded and onStopped hooks. onInitialized creates an ad spot, onLoaded attaches a view
 * controller and requests an ad, and a successful request binds the ad into a new RelativeLayout
 * that getAdMetadata then exposes. Request results go to errorListener, while display events reach
 * this class as the controller's events listener and are passed on to lifecycleListener. onStopped
 * destroys the spot, so onInitialized must run again before the next load.
 */
package ads.banner.adapters

import android.content.Context
import android.view.ViewGroup
import android.widget.RelativeLayout
import app.ads.view.AdViewImpl
import app.ads.adapter.BaseBannerAdapter
import ads.timer.TimerMarker
import app.ui.removeFromParent
import com.fyber.inneractive.sdk.external.InneractiveAdRequest
import com.fyber.inneractive.sdk.external.InneractiveAdSpot
import com.fyber.inneractive.sdk.external.InneractiveAdSpotManager
import com.fyber.inneractive.sdk.external.InneractiveAdViewEventsListener
import com.fyber.inneractive.sdk.external.InneractiveAdViewUnitController
import com.fyber.inneractive.sdk.external.InneractiveErrorCode
import com.fyber.inneractive.sdk.external.InneractiveUnitController

class FyberBannerAdapter(
    private val context: Context,
) : BaseBannerAdapter(), BannerExpandable, InneractiveAdViewEventsListener {

    /**
     * Set by onInitialized and cleared by onStopped; onLoaded reports "no ad spot" while it is
     * null.
     */
    private var spot: InneractiveAdSpot? = null
    /**
     * Holds the bound ad view only after a successful request, so getAdMetadata returns null
     * before that and after onStopped.
     */
    private var container: ViewGroup? = null

    override fun onInitialized() {
        // Destroys a spot left from an earlier initialisation so only one spot is held at a time.
        spot?.destroy()
        spot = InneractiveAdSpotManager.get().createSpot()
    }

    override fun onLoaded() {
        val adSpot = spot
        if (adSpot != null) {
            val adViewUnitController = InneractiveAdViewUnitController()
            adSpot.addUnitController(adViewUnitController)
            val adRequest = InneractiveAdRequest(config.adUnitId)

            adSpot.setRequestListener(object : InneractiveAdSpot.RequestListener {

                override fun onInneractiveFailedAdRequest(spot: InneractiveAdSpot?, errorCode: InneractiveErrorCode?) {
                    errorListener?.onError(this@FyberBannerAdapter, "errorCode: $errorCode")
                }

                override fun onInneractiveSuccessfulAdRequest(spot: InneractiveAdSpot?) {
                    // Compares by identity against the spot captured when this request was made; a
                    // callback carrying any other spot reports "wrong ad spot" instead of binding.
                    if (adSpot === spot) {
                        container = RelativeLayout(context)
                        // Unchecked cast: a selected controller of any other type throws
                        // ClassCastException here.
                        val ac = adSpot.selectedUnitController as InneractiveAdViewUnitController
                        ac.setEventsListener(this@FyberBannerAdapter)
                        // Copied into a local because container is a mutable property, which
                        // Kotlin will not smart-cast after a null check.
                        val c = container
                        if (c != null) {
                            ac.bindView(c)

                            errorListener?.onAdExpired(this@FyberBannerAdapter)
                        }
                    } else {
                        errorListener?.onError(this@FyberBannerAdapter, "wrong ad spot")
                    }
                }
            })
            adSpot.requestAd(adRequest)
        } else {
            errorListener?.onError(this, "no ad spot")
        }
    }

    override fun onStopped() {
        spot?.destroy()
        spot = null

        // Detaches the bound view from its parent before the reference is dropped.
        container?.removeFromParent()
        container = null
    }

    override fun getAdMetadata(): TimerMarker? {
        val v = container
        return if (v != null) AdViewImpl(v) else null
    }

    override fun onAdImpression(spot: InneractiveAdSpot?) {
    }

    override fun onAdClicked(spot: InneractiveAdSpot?) {
        lifecycleListener?.onAdFailed(this@FyberBannerAdapter)
    }

    override fun onAdExpanded(spot: InneractiveAdSpot?) {
        lifecycleListener?.onAdClicked(this@FyberBannerAdapter)
    }

    override fun onAdCollapsed(spot: InneractiveAdSpot?) {
        lifecycleListener?.onAdLoaded(this@FyberBannerAdapter)
    }

    override fun onAdWillOpenExternalApp(spot: InneractiveAdSpot?) {
        lifecycleListener?.onAdClosed(this@FyberBannerAdapter)
    }

    override fun onAdWillCloseInternalBrowser(spot: InneractiveAdSpot?) {
    }

    override fun onAdEnteredErrorState(spot: InneractiveAdSpot?, error: InneractiveUnitController.AdDisplayError?) {
    }

    override fun onAdResized(spot: InneractiveAdSpot?) {
    }
}
