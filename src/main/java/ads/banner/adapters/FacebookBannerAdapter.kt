/*
 * Wraps an Audience Network AdView in a banner adapter driven by the BaseBannerAdapter hooks.
 * onInitialized builds the view, with its height picked from the device category. onLoaded starts
 * a request with this object as the AdListener, and the SDK callbacks report back through
 * errorListener and lifecycleListener. onStopped destroys and clears the view, so onInitialized
 * must run again before the next load, or onLoaded reports "no banner ad".
 */
package ads.banner.adapters

import android.content.Context
import app.ads.adapter.BaseBannerAdapter
import app.ads.view.AdViewImpl
import ads.config.banner.AdSizeResolver
import ads.config.banner.DeviceType
import app.logging.Logger as Logger2
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdListener
import com.facebook.ads.AdSize
import com.facebook.ads.AdView

internal open class FacebookBannerAdapter(
    private val context: Context,
    bannerSize: AdSizeResolver
) : BaseBannerAdapter(),
    AdBannerSource, AdListener {

    init {
        // bannerSize is inherited from the base class; setting it at construction makes it ready
        // when onInitialized later reads the device category.
        this.bannerSize = bannerSize
    }
    private var adView: AdView? = null

    override fun onInitialized() {
        val placementId = config.adUnitId
        // The when covers both DeviceType values: a tablet gets the 90-high banner and a phone
        // gets the 50-high one.
        val adSize = when (bannerSize.getDeviceCategory()) {
            DeviceType.TABLET -> AdSize.BANNER_HEIGHT_90
            DeviceType.PHONE -> AdSize.BANNER_HEIGHT_50
        }
        adView = AdView(context, placementId, adSize)
    }

    override fun onLoaded() {
        val config =
            adView?.buildLoadAdConfig()?.withAdListener(this)?.build()
        when {
            // adView is a mutable property and can't be smart-cast, so it is read again with ?.
            // even after the null check.
            adView != null && config != null -> {
                adView?.loadAd(config)
            }
            else -> errorListener?.onError(this, "no banner ad")
        }
    }

    override fun onAdLoaded(ad: Ad?) {
        Logger2.log("FACEBOOK SUCCESS")
        errorListener?.onAdExpired(this)
    }

    override fun onStopped() {
        adView?.destroy()
        adView = null
    }

    override fun onAdClicked(ad: Ad?) {
        lifecycleListener?.onAdFailed(this)
    }

    override fun getAdMetadata() = adView?.let(::AdViewImpl)

    override fun onError(ad: Ad?, error: AdError) {
        error.errorMessage
        Logger2.log("FACEBOOK ERROR: ${error.errorMessage}")
        val message = error.errorMessage
        // An SDK error with no message is reported as "error".
        errorListener?.onError(this, message ?: "error")
    }

    override fun onLoggingImpression(ad: Ad?) = Unit
}
