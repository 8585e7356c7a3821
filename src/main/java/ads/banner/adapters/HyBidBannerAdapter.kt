/*
 * Hosts a HyBidAdView created in onInitialized. onLoaded sets the view's size from the device
 * category and loads the configured unit, with this class as the load listener. Load results go to
 * errorListener, and clicks go to lifecycleListener.
 */
package ads.banner.adapters

import android.content.Context
import app.ads.view.AdViewImpl
import ads.config.banner.DeviceType
import app.ads.adapter.BaseBannerAdapter
import ads.timer.TimerMarker
import net.pubnative.lite.sdk.models.AdSize
import net.pubnative.lite.sdk.views.HyBidAdView

class HyBidBannerAdapter(
  private val context: Context
) : BaseBannerAdapter(),
  BannerSizeable,
  HyBidAdView.Listener {

  private var adView: HyBidAdView? = null

  override fun getAdMetadata(): TimerMarker? = if (adView != null) AdViewImpl(adView!!) else null

  override fun onLoaded() {
    val view = adView
    if (view != null) {
      // The size is applied on every load rather than at creation: TABLET maps to 728x90 and PHONE
      // to 320x50.
      val size = when (getBannerAdSize()) {
        DeviceType.TABLET -> AdSize.SIZE_728x90
        DeviceType.PHONE -> AdSize.SIZE_320x50
      }
      view.setAdSize(size)
      view.load(config.adUnitId, this)
    } else {
      errorListener?.onError(this, "no banner view")
    }
  }

  override fun onInitialized() {
    adView = HyBidAdView(context)
  }

  override fun onStopped() {
    adView?.destroy()
    adView = null
  }

  override fun onAdLoaded() {
    errorListener?.onAdExpired(this)
  }

  override fun onAdLoadFailed(cause: Throwable) {
    // A throwable with no message is reported as "error".
    val message = cause.message ?: "error"
    errorListener?.onError(this, message)
  }

  /**
   * Impressions are ignored.
   */
  override fun onAdImpression() {}
  override fun onAdClick() {
    lifecycleListener?.onAdFailed(this)
  }
}
