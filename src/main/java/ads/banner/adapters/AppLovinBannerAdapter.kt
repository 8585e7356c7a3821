/*
 * Drives an AppLovin banner through the SDK instance held by the AppLovin init adapter from
 * AdNetworkRegistry. onInitialized creates the AppLovinAdView and registers this object as its
 * event, display and click listener. onLoaded asks the ad service for the next ad, and adReceived
 * renders it into that view. Because this class implements all four listener interfaces, every SDK
 * callback arrives here and is forwarded to errorListener or lifecycleListener.
 */
package ads.banner.adapters

import android.content.Context
import app.ads.view.AdViewImpl
import ads.config.network.AdNetwork
import ads.config.banner.DeviceType
import app.ads.adapter.BaseBannerAdapter
import ads.init.adapters.AdNetworkRegistry
import ads.init.adapters.AppLovinAdapter
import ads.timer.TimerMarker
import app.logging.Logger
import com.applovin.adview.AppLovinAdView
import com.applovin.adview.AppLovinAdViewDisplayErrorCode
import com.applovin.adview.AppLovinAdViewEventListener
import com.applovin.sdk.AppLovinAd
import com.applovin.sdk.AppLovinAdClickListener
import com.applovin.sdk.AppLovinAdDisplayListener
import com.applovin.sdk.AppLovinAdLoadListener
import com.applovin.sdk.AppLovinAdSize

internal class AppLovinBannerAdapter(
  private val context: Context,
  private val initAdapterProvider: AdNetworkRegistry
) : BaseBannerAdapter(),
  BannerLoadable,
  AppLovinAdLoadListener,
  AppLovinAdDisplayListener,
  AppLovinAdClickListener,
  AppLovinAdViewEventListener {

  private val adSize: AppLovinAdSize
    get() = when (getBannerAdSize()) {
      DeviceType.TABLET -> AppLovinAdSize.LEADER
      DeviceType.PHONE -> AppLovinAdSize.BANNER
    }

  private var adView: AppLovinAdView? = null

  /**
   * Null when onInitialized found no SDK, or after onStopped has run.
   */
  override fun getAdMetadata(): TimerMarker? = if (adView != null) AdViewImpl(adView!!) else null

  override fun onLoaded() {
    // If the registry does not hold an AppLovinAdapter with a non-null SDK, the request is skipped
    // and "wrong adapter" is reported.
    val initAdapter = initAdapterProvider.getAdapter(AdNetwork.AppLovin)
    val appLovinSdk = (initAdapter as? AppLovinAdapter)?.appLovinSdk
    if (appLovinSdk != null) {
      val adId = config.adUnitId
      // An empty unit id loads by size alone; any other value is used as a zone id.
      if (adId.isEmpty()) {
        appLovinSdk.adService.loadNextAd(adSize, this)
      } else {
        appLovinSdk.adService.loadNextAdForZoneId(adId, this)
      }
    } else {
      errorListener?.onError(this, "wrong adapter")
    }
  }

  override fun onInitialized() {
    // The SDK is looked up again here rather than cached. When it is missing, no view is created
    // and nothing is reported until onLoaded runs.
    val initAdapter = initAdapterProvider.getAdapter(AdNetwork.AppLovin)
    val appLovinSdk = (initAdapter as? AppLovinAdapter)?.appLovinSdk
    if (appLovinSdk != null) {
      val adView = AppLovinAdView(appLovinSdk, adSize, context)
      adView.setAdViewEventListener(this)
      adView.setAdDisplayListener(this)
      adView.setAdClickListener(this)
      this.adView = adView
    }
  }

  override fun onStopped() {
    adView?.destroy()
    adView = null
  }

  override fun adReceived(ad: AppLovinAd?) {
    // Without a view the ad is not rendered, yet its receipt is still reported through
    // onAdExpired.
    adView?.renderAd(ad)
    errorListener?.onAdExpired(this)
  }

  override fun failedToReceiveAd(errorCode: Int) {
    // The numeric code is passed through as text, so a code of 5 becomes "error code: 5".
    errorListener?.onError(this, "error code: $errorCode")
  }

  /**
   * Display and hide events are ignored.
   */
  override fun adDisplayed(ad: AppLovinAd?) {}
  override fun adHidden(ad: AppLovinAd?) {}
  override fun adClicked(ad: AppLovinAd?) {
    lifecycleListener?.onAdFailed(this)
  }

  override fun adClosedFullscreen(ad: AppLovinAd?, view: AppLovinAdView?) {
    lifecycleListener?.onAdLoaded(this)
  }

  override fun adLeftApplication(ad: AppLovinAd?, view: AppLovinAdView?) {
    lifecycleListener?.onAdClosed(this)
  }

  override fun adOpenedFullscreen(ad: AppLovinAd?, view: AppLovinAdView?) {
    lifecycleListener?.onAdClicked(this)
  }

  override fun adFailedToDisplay(
    ad: AppLovinAd?,
    view: AppLovinAdView?,
    dErrorCode: AppLovinAdViewDisplayErrorCode?
  ) {
    // Display failures are only logged; no listener is notified.
    Logger.DEFAULT.log("AppLovinRegularBannerAdapter: adFailedToDisplay")
  }
}
