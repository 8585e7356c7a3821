/*
 * Adapts a Smaato BannerView to the base banner adapter. onInitialized creates the view with auto
 * reload disabled and this adapter as event listener. onLoaded asks it for an ad, using the config
 * ad unit id as the ad space and a size picked from the device category, and SDK events are
 * forwarded to errorListener or lifecycleListener. onStopped detaches the view from its parent,
 * clears the listener and destroys it.
 */
package ads.banner.adapters

import android.content.Context
import com.mopub.common.util.Views
import com.smaato.sdk.banner.ad.AutoReloadInterval
import com.smaato.sdk.banner.ad.BannerAdSize
import com.smaato.sdk.banner.widget.BannerError
import com.smaato.sdk.banner.widget.BannerView
import app.ads.adapter.BaseBannerAdapter
import ads.config.banner.AdSizeResolver
import ads.config.banner.DeviceType
import app.ads.view.AdViewImpl
import ads.timer.TimerMarker
import app.logging.Logger as Logger2
import app.util.reportError

open class SmaatoBannerAdapter(private val context: Context, bannerSize: AdSizeResolver) : BaseBannerAdapter(), BannerCacheable, BannerView.EventListener {

    init {
        this.bannerSize = bannerSize
    }

    private var bannerView: BannerView? = null

    override fun getAdMetadata(): TimerMarker? = bannerView?.let { AdViewImpl(it) }

    /**
     * Tablets get the 728x90 leaderboard and phones the 320x50 size.
     */
    fun resolveBannerAdSize(): BannerAdSize = bannerSize.getDeviceCategory().let {
        when (it) {
            DeviceType.TABLET -> BannerAdSize.LEADERBOARD_728x90
            DeviceType.PHONE -> BannerAdSize.XX_LARGE_320x50
        }
    }

    override fun onAdClicked(view: BannerView) {
        lifecycleListener?.onAdFailed(this)
    }

    override fun onAdFailedToLoad(view: BannerView, error: BannerError) {
        error.toString()
        errorListener?.onError(this, error.toString())
    }

    override fun onAdLoaded(view: BannerView) {
        errorListener?.onAdExpired(this)
    }

    /**
     * TTL expiry is only logged through reportError; no listener is told.
     */
    override fun onAdTTLExpired(view: BannerView) {
        "onAdTTLExpired".reportError(Logger2)
    }

    override fun onAdImpression(view: BannerView) {
    }

    override fun onLoaded() {
        val ad = bannerView
        if (ad == null) {
            errorListener?.onError(this, "no banner ad")
            return
        }
        val adSpaceId = config.adUnitId
        val adSize = resolveBannerAdSize()
        ad.loadAd(adSpaceId, adSize)
    }

    override fun onInitialized() {
        bannerView = BannerView(context).also {
            // With auto reload off, the view loads only when onLoaded calls loadAd.
            it.setAutoReloadInterval(AutoReloadInterval.DISABLED);
            it.setEventListener(this)
        }
    }

    override fun onStopped() {
        Views.removeFromParent(bannerView)
        bannerView?.setEventListener(null)
        bannerView?.destroy()
        bannerView = null
    }
}
