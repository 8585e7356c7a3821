/*
 * Starts Unity Ads and adds one shared UnityAdsListenerProxy as its listener; each ad unit then
 * registers its own listener with the proxy by id. isGdprAllowed accepts every status, consent is
 * written as Unity MetaData, and test mode comes from devSettingsRepository.
 */
package ads.init.adapters

import ads.view.Availability
import ads.config.network.AdNetwork
import android.content.Context
import app.consent2.GdprVendorStatus
import com.unity3d.ads.UnityAds
import com.unity3d.ads.mediation.IUnityAdsExtendedListener
import com.unity3d.ads.metadata.MetaData
import java.lang.ref.WeakReference

class UnityAdsAdapter(
  private val context: Context,
  devSettingsRepository: Availability,
  private val delegateProxy: UnityAdsListenerProxy
) : AdapterBase(AdNetwork.UnityAds), UnityContract {

  init {
      this.devSettingsRepository = devSettingsRepository
  }

  override fun isGdprAllowed(gdprVendorStatus: GdprVendorStatus): Boolean {
    return true
  }

  override fun applyGdprConsent(gdprVendorStatus: GdprVendorStatus) {
    MetaData(context).apply {
      set("gdpr.consent", gdprVendorStatus.hasConsent)
      commit()
    }
  }

  /**
   * completion(true) runs as soon as these calls return, without waiting for any Unity Ads
   * callback.
   */
  override fun initialize2(appId: String, adUnitId: String, completion: (Boolean) -> Unit) {
    UnityAds.initialize(
      context,
      appId,
      devSettingsRepository.isTestMode(),
      true
    )
    UnityAds.addListener(delegateProxy)
    completion(true)
  }

  override fun enableTestMode() {
    UnityAds.setDebugMode(true)
  }

  /**
   * The entry is cleared only when it still refers to this delegate, so a newer delegate
   * registered for the same id is kept.
   */
  fun removeDelegate(delegate: IUnityAdsExtendedListener, adUnitId: String) {
    if (delegateProxy.delegates[adUnitId]?.get() === delegate) {
      delegateProxy.delegates[adUnitId]?.clear()
    }
  }

  /**
   * This replaces any earlier delegate for the id, and the weak reference does not keep the
   * delegate alive.
   */
  fun addDelegate(delegate: IUnityAdsExtendedListener, adUnitId: String) {
    delegateProxy.delegates[adUnitId] = WeakReference(delegate)
  }

}
