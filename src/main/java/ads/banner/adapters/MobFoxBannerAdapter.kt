/*
 * Wraps a MobFox banner. onInitialized creates it with the size from bannerSize, the unit id and
 * this class as listener, and onLoaded starts the load. The banner view is only attached to a
 * wrap-content FrameLayout in onBannerLoaded, so getAdMetadata stays null until then, even though
 * the banner already exists. onStopped releases the banner, then detaches and drops the layout.
 */
package ads.banner.adapters

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import app.ads.view.AdViewImpl
import app.ads.adapter.BaseBannerAdapter
import ads.timer.TimerMarker
import app.ui.removeFromParent
import com.mobfox.android.MobfoxSDK
import com.mobfox.android.MobfoxSDK.MFXBanner
import com.mobfox.android.MobfoxSDK.MFXBannerListener

class MobFoxBannerAdapter(
  private val context: Context
) : BaseBannerAdapter(),
  BannerTrackable,
  MFXBannerListener {

  private var banner: MFXBanner? = null
  private var layout: FrameLayout? = null

  /**
   * Needs both the banner and the container, and wraps the container rather than the banner.
   */
  override fun getAdMetadata(): TimerMarker? = if (banner != null && layout != null) AdViewImpl(layout!!) else null

  override fun onInitialized() {
    val size = bannerSize.getAdSize()
    val banner = MobfoxSDK.createBanner(context,
        size.width,
        size.height,
        config.adUnitId,
        this)
    MobfoxSDK.setBannerRefresh(banner, 0)
    this.banner = banner
  }

  override fun onStopped() {
    MobfoxSDK.releaseBanner(banner)
    banner = null
    layout?.removeFromParent()
    layout = null
  }

  override fun onLoaded() {
    val adView = banner
    if (adView != null) {
      MobfoxSDK.loadBanner(adView)
    } else {
      errorListener?.onError(this, "no banner ad")
    }
  }

  /**
   * A single click fires two lifecycle events, onAdFailed and then onAdClosed.
   */
  override fun onBannerClicked(banner: MFXBanner?, clickUrl: String?) {
    lifecycleListener?.onAdFailed(this)
    lifecycleListener?.onAdClosed(this)
  }

  override fun onBannerLoadFailed(banner: MFXBanner?, error: String?) {
    errorListener?.onError(this, error ?: "error")
  }

  override fun onBannerShown(banner: MFXBanner?) {}
  override fun onBannerClosed(banner: MFXBanner?) {}
  override fun onBannerLoaded(banner: MFXBanner) {
    // A new container is built for every successful load and becomes the view that getAdMetadata
    // reports.
    val adContainer = FrameLayout(context)
    adContainer.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT)
    MobfoxSDK.addBannerViewTo(banner, adContainer)
    this.layout = adContainer
    errorListener?.onAdExpired(this)
  }

  /**
   * Releases whichever banner the SDK reports as finished.
   */
  override fun onBannerFinished(banner: MFXBanner) = MobfoxSDK.releaseBanner(banner)
}
