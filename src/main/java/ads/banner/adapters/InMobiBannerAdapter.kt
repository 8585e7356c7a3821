/*
 * Serves an InMobi banner sized for the device category, driven by the base adapter's
 * onInitialized, onLoaded and onStopped hooks. onInitialized builds the banner with auto-refresh
 * off and pixel layout params, onLoaded starts a load, and the inner listener stores the loaded
 * banner as adView and reports results to errorListener and lifecycleListener. getAdMetadata
 * returns a view only between a successful load and onStopped, which destroys the banner and
 * clears both references.
 */
package ads.banner.adapters

import android.content.Context
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import app.ads.view.AdViewImpl
import ads.config.banner.AdSizeResolver
import app.ads.adapter.BaseBannerAdapter
import kotlin.math.roundToInt
import ads.timer.TimerMarker
import com.inmobi.ads.AdMetaInfo
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.ads.InMobiBanner
import com.inmobi.ads.listeners.BannerAdEventListener
import com.mopub.common.util.Views

class InMobiBannerAdapter(
    private val context: Context,
    bannerSize: AdSizeResolver,
) : BaseBannerAdapter(), BannerCollapsible {

    init {
        this.bannerSize = bannerSize
    }

    private var banner: InMobiBanner? = null
    private var adView: View? = null

    override fun onInitialized() {
        // Clears the view from an earlier load so getAdMetadata returns null until the new banner
        // loads.
        adView = null

        val config = config
        val accountId = config.adUnitId
        // The ad unit id is used as a numeric placement id; an empty or non-digit id creates no
        // banner here, and a digit string beyond the Long range makes toLong throw
        // NumberFormatException.
        if (!TextUtils.isEmpty(accountId) && TextUtils.isDigitsOnly(accountId)) {
            val b = InMobiBanner(context, accountId.toLong())
            b.setListener(InMobiBannerListener())
            // With auto-refresh off, a new ad is fetched only when onLoaded calls load.
            b.setEnableAutoRefresh(false)

            banner = b

            // Pick the banner size for the device category and scale it from dp to pixels.
            val bannerSize = when (bannerSize.getDeviceCategory().ordinal) {
                // Only ordinals 0 and 1 are mapped; any other device category throws
                // NoWhenBranchMatchedException during initialisation.
                0 -> BANNER_320X50
                1 -> BANNER_728X90
                else -> throw NoWhenBranchMatchedException()
            }

            // Ratio of the screen density to the 160 dpi baseline; on a 480 dpi screen it is 3.0,
            // so a 320 by 50 dp size becomes 960 by 150 pixels after rounding.
            val densityScale = context.resources.configuration.densityDpi / DisplayMetrics.DENSITY_DEFAULT.toDouble()

            val params = ViewGroup.LayoutParams(
                (bannerSize.width * densityScale).roundToInt(),
                (bannerSize.height * densityScale).roundToInt()
            )
            b.layoutParams = params
        }
    }

    override fun onLoaded() {
        val b = banner
        if (b != null) {
            b.load()
        } else {
            errorListener?.onError(this, "no banner ad")
        }
    }

    override fun onStopped() {
        // Detaches the banner from its parent before destroying it.
        Views.removeFromParent(banner)
        banner?.destroy()
        banner = null
        adView = null
    }

    override fun getAdMetadata(): TimerMarker? {
        val v = adView
        return if (v != null) AdViewImpl(v) else null
    }

    private inner class InMobiBannerListener : BannerAdEventListener() {

        override fun onAdDisplayed(ad: InMobiBanner) {
            lifecycleListener?.onAdClicked(this@InMobiBannerAdapter)
        }

        override fun onAdDismissed(ad: InMobiBanner) {
            lifecycleListener?.onAdLoaded(this@InMobiBannerAdapter)
        }

        override fun onAdClicked(ad: InMobiBanner, rewards: Map<Any, Any>?) {
            lifecycleListener?.onAdFailed(this@InMobiBannerAdapter)
        }

        override fun onAdLoadSucceeded(ad: InMobiBanner, info: AdMetaInfo) {
            // The loaded banner itself is the view that getAdMetadata wraps.
            adView = ad

            errorListener?.onAdExpired(this@InMobiBannerAdapter)
        }

        override fun onAdLoadFailed(ad: InMobiBanner, status: InMobiAdRequestStatus) {
            status.message
            errorListener?.onError(this@InMobiBannerAdapter, status.message)
        }

        override fun onRewardsUnlocked(ad: InMobiBanner, rewards: MutableMap<Any, Any>?) {
            super.onRewardsUnlocked(ad, rewards)
        }

        override fun onUserLeftApplication(ad: InMobiBanner) {
            lifecycleListener?.onAdClosed(this@InMobiBannerAdapter)
        }
    }
}
