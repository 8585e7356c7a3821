/*
 * Builds a MyTargetView in onInitialized from a numeric slot id and a device-sized format, turns
 * off automatic refresh and registers this class as its listener. onLoaded then loads that view.
 * MyTargetViewListener callbacks are forwarded to errorListener and lifecycleListener. onStopped
 * detaches the view from its parent before destroying it.
 */
package ads.banner.adapters

import android.content.Context
import app.ads.view.AdViewImpl
import ads.config.banner.DeviceType
import app.ads.adapter.BaseBannerAdapter
import ads.view.Availability
import ads.timer.TimerMarker
import app.ads.mediation.api.AdModule.AdSession
import app.ui.removeFromParent
import com.my.target.ads.MyTargetView
import com.my.target.ads.MyTargetView.MyTargetViewListener

class MyTargetBannerAdapter(
  private val context: Context,
  private val advertisingIdManager: AdSession,
  private val devSettingsRepository: Availability
) : BaseBannerAdapter(),
  BannerDisplayable,
  MyTargetViewListener {

  private var view: MyTargetView? = null

  override fun getAdMetadata(): TimerMarker? = if (view != null) AdViewImpl(checkNotNull(view)) else null

  override fun onInitialized() {
    try {
      // A non-numeric unit id throws NumberFormatException before any view is made. The catch
      // leaves view null, so a later onLoaded reports "no banner ad".
      val slotId = config.adUnitId.toInt()
      val view = MyTargetView(context)
      // TABLET maps to 728x90 and PHONE to 320x50.
      val adSize = when (getBannerAdSize()) {
        DeviceType.TABLET -> MyTargetView.AdSize.ADSIZE_728x90
        DeviceType.PHONE -> MyTargetView.AdSize.ADSIZE_320x50
      }
      view.setAdSize(adSize)
      view.setSlotId(slotId)
      view.setRefreshAd(false)
      // When debug logging is on, advertisingIdManager's key is registered as a test device.
      if (devSettingsRepository.isDebugLog()) {
        view.withTestDevices(advertisingIdManager.key)
      }
      view.setListener(this)
      this.view = view
    } catch (ignored: NumberFormatException) {
    }
  }

  override fun onStopped() {
    view?.removeFromParent()
    view?.destroy()
    view = null
  }

  override fun onLoaded() {
    val view = view
    if (view != null) {
      view.load()
    } else {
      errorListener?.onError(this, "no banner ad")
    }
  }

  override fun onLoad(myTargetView: MyTargetView) {
    errorListener?.onAdExpired(this)
  }

  override fun onNoAd(reason: String, myTargetView: MyTargetView) {
    // The SDK's reason string is passed to onError unchanged.
    errorListener?.onError(this, reason)
  }

  override fun onShow(myTargetView: MyTargetView) {}
  /**
   * One click produces onAdFailed followed by onAdClosed.
   */
  override fun onClick(myTargetView: MyTargetView) {
    lifecycleListener?.onAdFailed(this)
    lifecycleListener?.onAdClosed(this)
  }
}
