/*
 * Wraps a Yandex AdView in a banner adapter. onInitialized creates the view and sets its size from
 * getBannerAdSize, its block id from config, in-app link opening and disabled auto-refresh.
 * onLoaded then sends a plain AdRequest. AdEventListener callbacks are forwarded straight to
 * errorListener and lifecycleListener with no thread switch. onStopped removes the view from its
 * parent, detaches the listener and destroys it, after which onLoaded reports "no banner ad" until
 * onInitialized runs again.
 */
package ads.banner.adapters

import ads.config.banner.DeviceType
import android.content.Context
import app.ads.adapter.BaseBannerAdapter
import app.ads.view.AdViewImpl
import app.ui.removeFromParent
import com.yandex.mobile.ads.AdEventListener
import com.yandex.mobile.ads.AdRequest
import com.yandex.mobile.ads.AdRequestError
import com.yandex.mobile.ads.AdSize
import com.yandex.mobile.ads.AdView

internal class YandexBannerAdapter(private val context: Context) :
    BaseBannerAdapter(), YandexBannerHost, AdEventListener {
    private var adView: AdView? = null

    override fun onInitialized() {
        val yandexBannerAdView = AdView(context)
        // The when covers both DeviceType values: a phone gets 320x50 and a tablet gets 728x90.
        val size = when (getBannerAdSize()) {
	        DeviceType.PHONE -> AdSize.BANNER_320x50
            DeviceType.TABLET -> AdSize.BANNER_728x90
        }
        yandexBannerAdView.apply {
            setAdSize(size)
            setBlockId(config.adUnitId)
	        shouldOpenLinksInApp(true)
	        // With auto-refresh off, a new ad is requested only when onLoaded runs.
	        setAutoRefreshEnabled(false)
            setAdEventListener(this@YandexBannerAdapter)
        }
        adView = yandexBannerAdView
    }

    override fun onLoaded() {
        // The local copy allows a smart cast, because the adView property is a mutable var.
        val adView = adView
        when {
            adView != null -> {
                val adRequest = AdRequest.builder().build()
                adView.loadAd(adRequest)
            }
            else -> errorListener?.onError(this, "no banner ad")
        }
    }

    override fun onAdLoaded() {
        errorListener?.onAdExpired(this)
    }

    override fun onStopped() {
        // The view is removed from the layout and its listener detached before destroy, so nothing
        // still references this adapter through it.
        adView?.let { it.removeFromParent() }
        adView?.setAdEventListener(null)
        adView?.destroy()
        adView = null
    }

    override fun getAdMetadata() = adView?.let(::AdViewImpl)

    override fun onAdFailedToLoad(error: AdRequestError) {
        error.description
        val description = error.description
        errorListener?.onError(this, description)
    }

    override fun onAdOpened() {
        lifecycleListener?.onAdFailed(this)
    }

    override fun onAdClosed() = Unit

    override fun onAdLeftApplication() {
        lifecycleListener?.onAdClosed(this)
    }
}
