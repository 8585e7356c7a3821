/*
 * Adapts Unity Ads banners, which need an Activity. Every onLoaded discards the previous
 * BannerView and builds a new one from the current activity, the config ad unit id and the width
 * and height from bannerSize.getAdSize(). It then loads that view with this adapter as listener.
 * SDK callbacks go to errorListener or lifecycleListener, and onStopped destroys the last view.
 */
package ads.banner.adapters

import com.unity3d.services.banners.BannerErrorInfo
import com.unity3d.services.banners.BannerView
import com.unity3d.services.banners.UnityBannerSize
import ads.view.ActivityBridge
import app.ads.adapter.BaseBannerAdapter
import ads.config.banner.AdSizeResolver
import app.ads.view.AdViewImpl
import ads.timer.TimerMarker

class UnityBannerAdapter(private val activityDataSource: ActivityBridge, bannerSize: AdSizeResolver) : BaseBannerAdapter(), BannerRefreshable, BannerView.IListener {

    init {
        this.bannerSize = bannerSize
    }

    var bannerView: BannerView? = null

    override fun getAdMetadata(): TimerMarker? = bannerView?.let { AdViewImpl(it) }

    override fun onBannerClick(view: BannerView?) {
        lifecycleListener?.onAdFailed(this)
    }

    override fun onBannerFailedToLoad(view: BannerView?, error: BannerErrorInfo?) {
        // The SDK passes nullable arguments, so a missing error or message is reported as "error".
        val message = error?.errorMessage ?: "error"
        errorListener?.onError(this, message)
    }

    override fun onBannerLeftApplication(view: BannerView?) {
        lifecycleListener?.onAdClosed(this)
    }

    override fun onBannerLoaded(view: BannerView?) {
        errorListener?.onAdExpired(this)
    }

    override fun onLoaded() {
        val activity = activityDataSource.activity
        // Without a live activity no view can be built, so the load ends in an error and any
        // earlier view is kept.
        if (activity == null) {
            errorListener?.onError(this, "no activity")
            return
        }
        val adSpaceId = config.adUnitId
        val adSize = bannerSize.getAdSize().let { UnityBannerSize(it.width, it.height) }
        bannerView?.destroy()
        bannerView?.setListener(null)
        bannerView = null
        val banner = BannerView(activity, adSpaceId, adSize)
        banner.setListener(this)
        banner.load()
        bannerView = banner
    }

    override fun onStopped() {
        bannerView?.destroy()
        bannerView?.setListener(null)
        bannerView = null
    }
}
