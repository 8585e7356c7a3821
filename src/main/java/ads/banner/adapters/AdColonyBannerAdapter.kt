/*
 * Wraps the AdColony SDK as a banner adapter. onLoaded asks the SDK for a banner sized by device
 * category and hands it an AdColonyListener. That listener's callbacks store the filled view and
 * forward SDK events to the base class's errorListener and lifecycleListener. The adapter holds at
 * most one AdColonyAdView, which each fill replaces and onStopped destroys.
 */
package ads.banner.adapters

import app.ads.view.AdViewImpl
import ads.config.banner.DeviceType
import app.ads.adapter.BaseBannerAdapter
import ads.timer.TimerMarker
import com.adcolony.sdk.AdColony
import com.adcolony.sdk.AdColonyAdSize
import com.adcolony.sdk.AdColonyAdView
import com.adcolony.sdk.AdColonyAdViewListener
import com.adcolony.sdk.AdColonyZone

open class AdColonyBannerAdapter : BaseBannerAdapter(), BannerEventSink {

  /**
   * Recomputed on every read: TABLET maps to LEADERBOARD and PHONE to BANNER.
   */
  private val adColonyAdSize: AdColonyAdSize
    get() = when (getBannerAdSize()) {
      DeviceType.TABLET -> AdColonyAdSize.LEADERBOARD
      DeviceType.PHONE -> AdColonyAdSize.BANNER
    }

  private var adView: AdColonyAdView? = null

  /**
   * Wraps the current view on each call, so the result is null until a request is filled, and
   * again after onStopped.
   */
  override fun getAdMetadata(): TimerMarker? = adView?.let { AdViewImpl(it) }

  override fun onLoaded() {
    val listener = AdColonyListener()
    // The SDK refuses the request (not configured, zone blocked, invalid size, queue full) by
    // returning false; that reports a generic "error" once.
    if (!AdColony.requestAdView(config.adUnitId, listener, adColonyAdSize)) {
      errorListener?.onError(this, "error")
    }
  }

  override fun onStopped() {
    adView?.destroy()
    adView = null
  }

  inner class AdColonyListener : AdColonyAdViewListener() {
    /**
     * Destroys any earlier view before keeping the new one, so only one SDK view stays referenced,
     * then reports the fill through errorListener's onAdExpired.
     */
    override fun onRequestFilled(ad: AdColonyAdView) {
      adView?.destroy()
      adView = ad
      errorListener?.onAdExpired(this@AdColonyBannerAdapter)
    }

    /**
     * The zone is interpolated through its toString, so the exact message text comes from the
     * SDK's zone object.
     */
    override fun onRequestNotFilled(zone: AdColonyZone) {
      val message = "error: $zone"
      errorListener?.onError(this@AdColonyBannerAdapter, message)
    }

    override fun onOpened(ad: AdColonyAdView?) {
      lifecycleListener?.onAdClicked(this@AdColonyBannerAdapter)
    }

    override fun onClosed(ad: AdColonyAdView?) {
      lifecycleListener?.onAdLoaded(this@AdColonyBannerAdapter)
    }

    override fun onLeftApplication(ad: AdColonyAdView) {
      lifecycleListener?.onAdClosed(this@AdColonyBannerAdapter)
    }

    override fun onClicked(ad: AdColonyAdView) {
      lifecycleListener?.onAdFailed(this@AdColonyBannerAdapter)
    }
  }
}
