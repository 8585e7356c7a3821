/*
 * Drives Unity Ads interstitials for the configured placement through the static UnityAds API.
 * onLoaded2 registers this adapter as a delegate for its placement with the UnityAdsAdapter found
 * under config.networkId and starts a load whose result arrives through the load listener methods;
 * onReset unregisters it. Readiness is read from UnityAds on each call rather than stored, and the
 * only local state is showRequested, which silences placement-state changes once a show has been
 * requested.
 */
package ads.interstitial.adapters

import ads.init.adapters.UnityAdsAdapter
import ads.mediation.adapter.AbstractAdapter
import ads.view.ActivityBridge
import app.logging.Logger
import app.util.Utils
import com.unity3d.ads.IUnityAdsLoadListener
import com.unity3d.ads.UnityAds
import com.unity3d.ads.mediation.IUnityAdsExtendedListener

internal class UnityInterstitialAdapter constructor(private val activityDataSource: ActivityBridge) :
    AbstractAdapter(),
    InterstitialAdapterMarkerEleven,
    IUnityAdsExtendedListener,
    IUnityAdsLoadListener {

    private var showRequested: Boolean = false

    /**
     * Looked up on every access; null when no adapter has that id or it is another type, and then
     * load reports "no init adapter" and reset does nothing.
     */
    private val unityAdapter: UnityAdsAdapter?
        get() {
            return initAdapterProvider.findAdapterById(config.networkId) as? UnityAdsAdapter
        }

    override fun onShow() {
        val activity = activityDataSource.activity ?: run {
            Utils.reportError("cannot get activity", Logger.instance)
            return
        }
        // Set before showing and never cleared in this class, so after the first show no placement
        // change reaches stateListener.
        showRequested = true
        UnityAds.show(activity, config.placementId)
    }

    override fun onReset() {
        unityAdapter?.removeDelegate(this, config.placementId)
    }

    override fun isReady(): Boolean {
        return UnityAds.isReady(config.placementId)
    }

    override fun onLoaded2() {
        unityAdapter?.let {
            it.addDelegate(this, config.placementId)
            UnityAds.load(config.placementId, this)
        } ?: run {
            errorListener?.onAdapterError(this, "no init adapter")
        }
    }

    /**
     * Ad errors and readiness notices forward nothing.
     */
    override fun onUnityAdsError(unityAdsError: UnityAds.UnityAdsError?, s: String?) {

    }

    override fun onUnityAdsStart(placementId: String?) {
        eventListener?.onAdapterExpired(this)
    }

    override fun onUnityAdsClick(placementId: String?) {
        eventListener?.onAdapterFailed(this)
    }

    override fun onUnityAdsReady(placementId: String?) {

    }

    override fun onUnityAdsPlacementStateChanged(
        placementId: String?,
        oldState: UnityAds.PlacementState?,
        newState: UnityAds.PlacementState?
    ) {
        if (showRequested) {
            return
        }
        // Only leaving READY counts: READY to WAITING reports available, while WAITING to READY or
        // READY to READY reports nothing.
        if (oldState === UnityAds.PlacementState.READY && newState !== UnityAds.PlacementState.READY) {
            stateListener?.onAdapterAvailable(this)
        }
    }

    /**
     * finishState is ignored; every finish reports ready and then finished.
     */
    override fun onUnityAdsFinish(placementId: String?, finishState: UnityAds.FinishState?) {
        eventListener?.onAdapterReady(this)
        stateListener?.onAdapterFinished(this)
    }

    override fun onUnityAdsFailedToLoad(placementId: String?) {
        // Only callbacks for config.placementId are forwarded; those for other placements are
        // ignored.
        if (config.placementId == placementId) {
            errorListener?.onAdapterError(this, "error")
        }
    }

    override fun onUnityAdsAdLoaded(placementId: String?) {
        if (config.placementId == placementId) {
            errorListener?.onAdapterLoaded(this)
        }
    }
}
