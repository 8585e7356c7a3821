/*
 * Serves as the single Unity Ads listener and forwards each callback to the delegate stored under
 * that callback's placement id. Delegates are held weakly, so a collected or removed delegate, or
 * one of the wrong type, simply receives nothing.
 */
package ads.init.adapters

import com.unity3d.ads.UnityAds
import com.unity3d.ads.mediation.IUnityAdsExtendedListener
import java.lang.ref.WeakReference

class UnityAdsListenerProxy : IUnityAdsExtendedListener {
  /**
   * Keyed by the id given to UnityAdsAdapter.addDelegate; a callback finds a delegate only when
   * its placement id equals that key.
   */
  val delegates = mutableMapOf<String, WeakReference<*>>()

  /**
   * Returns null for a null id, an unknown id, or a reference that was cleared or collected.
   */
  private fun findDelegate(adUnitId: String?): Any? {
    return adUnitId?.let {
      delegates[adUnitId]?.get()
    }
  }

  override fun onUnityAdsClick(placementId: String) {
    findDelegate(placementId).let {
      // The type check also skips null, since the map stores a WeakReference<*> to any type.
      if (it is IUnityAdsExtendedListener) {
        it.onUnityAdsClick(placementId)
      }
    }
  }

  override fun onUnityAdsError(unityAdsError: UnityAds.UnityAdsError, placementId: String) {
    "onUnityAdsError: $unityAdsError, $placementId"
    findDelegate(placementId).let {
      if (it is IUnityAdsExtendedListener) {
        it.onUnityAdsError(unityAdsError, placementId)
      }
    }
  }

  override fun onUnityAdsFinish(placementId: String, state: UnityAds.FinishState) {
    "onUnityAdsFinish: $placementId, $state"
    findDelegate(placementId).let {
      if (it is IUnityAdsExtendedListener) {
        it.onUnityAdsFinish(placementId, state)
      }
    }
  }

  override fun onUnityAdsPlacementStateChanged(
    placementId: String,
    oldState: UnityAds.PlacementState,
    newState: UnityAds.PlacementState
  ) {
    "onUnityAdsPlacementStateChanged: $placementId, $oldState, $newState"
    findDelegate(placementId).let {
      if (it is IUnityAdsExtendedListener) {
        it.onUnityAdsPlacementStateChanged(placementId, oldState, newState)
      }
    }
  }

  override fun onUnityAdsReady(placementId: String) {
    findDelegate(placementId).let {
      if (it is IUnityAdsExtendedListener) {
        it.onUnityAdsReady(placementId)
      }
    }
  }

  override fun onUnityAdsStart(placementId: String) {
    findDelegate(placementId).let {
      if (it is IUnityAdsExtendedListener) {
        it.onUnityAdsStart(placementId)
      }
    }
  }
}
