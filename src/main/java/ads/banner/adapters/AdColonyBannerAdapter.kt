package ads.banner.adapters

import android.os.Bundle
import app.ads.view.AdViewImpl
import ads.config.banner.DeviceType
import app.ads.adapter.BaseBannerAdapter
import ads.timer.TimerMarker
import java.util.concurrent.RejectedExecutionException

open class AdColonyBannerAdapter : BaseBannerAdapter(), BannerEventSink {

  private val adColonyAdSize: g.b.a.f
    get() = when (getBannerAdSize()) {
      BannerAdSize.Leader -> g.b.a.f.d
      BannerAdSize.Banner -> g.b.a.f.c
    }

  private var adView: g.b.a.g_2? = null

  override fun getAdMetadata(): TimerMarker? = adView?.let { AdViewImpl(it) }

  override fun onLoaded() {
    val listener = AdColonyListener()
    val adId = config.adUnitId
    val adSize = adColonyAdSize

    // Cleared by every path that does not queue the request. A cleared flag reports a generic
    // "error" to the load listener once, after the branches.
    var success = true
    if (!s.e0.w_2.c) {
      g.e.b.a.a.m1(0, 1,
          g.e.b.a.a.u0("Ignoring call to requestAdView as AdColony has not yet been", " configured."), false)
      g.b.a.a.c(listener, adId)
      success = false
    } else if (adSize.b > 0 && adSize.a > 0) {
      val bundle = Bundle()
      bundle.putString("zone_id", adId)
      if (g.b.a.r0.a(1, bundle)) {
        g.b.a.a.c(listener, adId)
        success = false
      } else {
        val request = g.b.a.b(listener, adId, adSize, null)
        try {
          g.b.a.a.a_7.execute(request)
        } catch (e: RejectedExecutionException) {
          g.b.a.a.c(listener, adId)
          success = false
        }
      }
    } else {
      g.e.b.a.a.m1(0, 1,
          g.e.b.a.a.u0("Ignoring call to requestAdView as you've provided an AdColonyAdSize",
              " object with an invalid width or height."), false)
      success = false
    }
    if (!success) {
      errorListener?.onError(this, "error")
    }
  }

  /**
   * With no view held, this only clears an already null field.
   */
  override fun onStopped() {
    adView?.b()
    adView = null
  }

  inner class AdColonyListener : g.b.a.h() {
    /**
     * Any earlier view gets the same b() call that onStopped makes before it is replaced, so only
     * the newest view is held.
     */
    override fun e(ad: g.b.a.g_2) {
      adView?.b()
      adView = ad
      errorListener?.onAdExpired(this@AdColonyBannerAdapter)
    }

    override fun f(zone: g.b.a.q_2) {
      val message = "error: $zone"
      errorListener?.onError(this@AdColonyBannerAdapter, message)
    }

    override fun d(ad: g.b.a.g_2?) {
      lifecycleListener?.onAdClicked(this@AdColonyBannerAdapter)
    }

    override fun b(ad: g.b.a.g_2?) {
      lifecycleListener?.onAdLoaded(this@AdColonyBannerAdapter)
    }

    override fun c(ad: g.b.a.g_2) {
      lifecycleListener?.onAdClosed(this@AdColonyBannerAdapter)
    }

    override fun a(ad: g.b.a.g_2) {
      lifecycleListener?.onAdFailed(this@AdColonyBannerAdapter)
    }
  }
}
