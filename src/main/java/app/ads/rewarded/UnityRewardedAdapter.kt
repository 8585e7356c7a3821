/*
 * Routes Unity Ads rewarded placements through the mediation base. Because the SDK is shared,
 * onLoaded first gets the init adapter from createProvider and registers this object as a delegate
 * for its placement, and only then calls UnityAds.load. Without that adapter the load is refused
 * with an error. Load callbacks are filtered to this adapter's placement id, and onCleanup
 * unregisters the delegate. The shown flag tells a placement that lost readiness by being shown
 * apart from one that lost it on its own.
 */
package app.ads.rewarded

import ads.init.adapters.UnityAdsAdapter
import app.core.domain.ads.mediation.AdapterBase
import ads.view.ActivityBridge
import app.logging.Logger as Logger2
import app.util.Utils2
import com.unity3d.ads.IUnityAdsLoadListener
import com.unity3d.ads.UnityAds
import com.unity3d.ads.mediation.IUnityAdsExtendedListener

class UnityRewardedAdapter(
    private val activityDataSource: ActivityBridge
) : AdapterBase(),
    Interactor, IUnityAdsExtendedListener, IUnityAdsLoadListener {

  /**
   * Set just before show and never reset, so after the first show, placement state changes no
   * longer produce closed events.
   */
  private var shown: Boolean = false

  override fun isReady(): Boolean {
    // Readiness comes straight from the SDK for the placement id, with no local state.
    return UnityAds.isReady(adapterConfig.adUnitId)
  }

  override fun onLoaded() {
    val adapter = createProvider() as? UnityAdsAdapter
    if (adapter != null) {
      adapter.addDelegate(this, adapterConfig
          .adUnitId)
      UnityAds.load(adapterConfig.adUnitId, this)
    } else if (errorListener != null) {
      errorListener?.onAdapterError(this, "no init adapter")
    }
  }

  override fun onShow() {
    // With no current activity nothing is shown and shown stays false. The failure is only logged,
    // and no listener is told.
    val activity = activityDataSource.activity
    if (activity != null) {
      shown = true
      UnityAds.show(activity, adapterConfig.adUnitId)
    } else {
      Utils2.reportError("cannot get activity", Logger2.Logger2)
    }
  }

  override fun onCleanup() {
    val adapter = createProvider() as? UnityAdsAdapter
    if (adapter != null) {
      adapter.removeDelegate(this, adapterConfig
          .adUnitId)
    }
  }

  override fun onUnityAdsReady(s: String?) {
  }

  override fun onUnityAdsStart(s: String?) {
    if (stateListener != null) {
      stateListener?.onAdapterDismissed(this)
    }
  }

  /**
   * Every finish, even with a null state, ends with completed and then shown. ERROR first sends an
   * adapter error and COMPLETED first sends onAdapterLoaded, so listeners get three calls in those
   * cases. Any other state gives only completed and shown.
   */
  override fun onUnityAdsFinish(s: String?, finishState: UnityAds.FinishState?) {
    if (finishState != null) {
      // ordinal 0 is ERROR, 2 is COMPLETED
      when (finishState.ordinal) {
        0 -> if (errorListener != null) {
          val error = "result: " + finishState.name
          errorListener!!.onAdapterError(this, error)
        }
        2 -> if (stateListener != null) {
          stateListener!!.onAdapterLoaded(this)
        }
      }
    }
    if (stateListener != null) {
      stateListener!!.onAdapterCompleted(this)
    }
    if (eventListener != null) {
      eventListener!!.onAdapterShown(this)
    }
  }

  override fun onUnityAdsError(unityAdsError: UnityAds.UnityAdsError?, s: String?) {
  }

  override fun onUnityAdsAdLoaded(placementId: String?) {
    // Callbacks for placement ids other than this adapter's are ignored.
    if (adapterConfig.adUnitId == placementId) {
      if (errorListener != null) {
        errorListener!!.onAdapterReady(this)
      }
    }
  }

  override fun onUnityAdsFailedToLoad(placementId: String?) {
    if (adapterConfig.adUnitId == placementId) {
      if (errorListener != null) {
        errorListener!!.onAdapterError(this, "error")
      }
    }
  }

  override fun onUnityAdsClick(placementId: String?) {
    if (stateListener != null) {
      stateListener!!.onAdapterImpression(this)
    }
  }

  override fun onUnityAdsPlacementStateChanged(placementId: String?, oldState: UnityAds.PlacementState?,
                                               placementState: UnityAds.PlacementState?) {
    // Once shown, a READY placement leaving READY is the show itself, so it is not reported as
    // closed.
    if (shown) return
    // Only a READY to non-READY change counts. For example, READY to NOT_AVAILABLE before any show
    // is sent as onAdapterClosed.
    if (oldState === UnityAds.PlacementState.READY && placementState != UnityAds.PlacementState.READY) {
      if (eventListener != null) {
        eventListener!!.onAdapterClosed(this)
      }
    }
  }
}
