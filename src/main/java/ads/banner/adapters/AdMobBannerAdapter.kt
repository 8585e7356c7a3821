/*
 * Adapts a Google Mobile Ads AdView to the base banner adapter. onInitialized builds the AdView
 * with the unit id, listener and size, and onLoaded then sends a request. Calling onLoaded before
 * onInitialized, or after onStopped, finds no view and reports "no banner ad" instead.
 * AdMobListener forwards SDK callbacks to errorListener and lifecycleListener.
 */
package ads.banner.adapters

import android.content.Context
import app.ads.view.AdViewImpl
import ads.config.banner.AdSizeResolver
import ads.config.banner.DeviceType
import app.ads.adapter.BaseBannerAdapter
import ads.timer.TimerMarker
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration

open class AdMobBannerAdapter(
  private val context: Context,
  private val adSizeResolver: AdSizeResolver
) : BaseBannerAdapter(),
  BannerLifecycle {

  /**
   * Chosen from adSizeResolver's device category rather than getBannerAdSize: TABLET gives
   * LEADERBOARD and PHONE gives BANNER.
   */
  protected val adSize: AdSize
    get() {
      // The smart banner flag is read but does not change the size
      isSmartBannerEnabled
      return when (adSizeResolver.getDeviceCategory()) {
        DeviceType.TABLET -> AdSize.LEADERBOARD
        DeviceType.PHONE -> AdSize.BANNER
      }
    }

  /**
   * Parsed with String.toBoolean, so only a case-insensitive "true" yields true; a missing extra
   * map or key gives false.
   */
  private val isSmartBannerEnabled: Boolean
    get() = config.extra?.get("smartBannerEnabled")
        ?.toBoolean() ?: false

  private var adView: AdView? = null

  override fun getAdMetadata(): TimerMarker? = adView?.let { AdViewImpl(it) }

  override fun onLoaded() {
    val view = adView
    if (view != null) {
      val request = AdRequest.Builder()
      request.setRequestAgent("Sampleworks")
      // An empty RequestConfiguration is set process-wide on MobileAds before every load,
      // replacing whatever configuration was set before.
      val requestConfiguration = RequestConfiguration.Builder().build()
      MobileAds.setRequestConfiguration(requestConfiguration)
      view.loadAd(request.build())
    } else {
      errorListener?.onError(this, "no banner ad")
    }
  }

  override fun onInitialized() {
    val adView = AdView(context)
    adView.adUnitId = config.adUnitId
    adView.adListener = AdMobListener()
    adView.adSize = adSize
    this.adView = adView
  }

  override fun onStopped() {
    // The listener is cleared first so that no SDK callback reaches this adapter while the view is
    // being torn down.
    adView?.adListener = null
    adView?.destroy()
    adView = null
  }

  inner class AdMobListener : AdListener() {
    override fun onAdClosed() {}
    override fun onAdLeftApplication() {
      lifecycleListener?.onAdClosed(this@AdMobBannerAdapter)
    }

    override fun onAdOpened() {
      lifecycleListener?.onAdFailed(this@AdMobBannerAdapter)
    }

    override fun onAdLoaded() {
      errorListener?.onAdExpired(this@AdMobBannerAdapter)
    }

    override fun onAdFailedToLoad(error: LoadAdError?) {
      StringBuilder("error code: ").append(error?.code).append(", ")
          .append(error?.message).toString()
      // Falls back to "error" when either the error or its message is null.
      errorListener?.onError(this@AdMobBannerAdapter, error?.message ?: "error")
    }
  }
}
