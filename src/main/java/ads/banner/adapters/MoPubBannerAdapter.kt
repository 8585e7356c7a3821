/*
 * Serves a MoPub banner, driven by the base adapter's onInitialized, onLoaded and onStopped hooks,
 * with this class registered as the view's banner listener. onInitialized builds a MoPubView with
 * auto-refresh off, onLoaded turns on test mode when required and then loads, and the listener
 * callbacks report to errorListener and lifecycleListener. onStopped destroys the view.
 */
package ads.banner.adapters

import android.content.Context
import app.ads.view.AdViewImpl
import ads.config.banner.AdSizeResolver
import app.ads.adapter.BaseBannerAdapter
import ads.view.Availability
import ads.timer.TimerMarker
import com.mopub.mobileads.MoPubErrorCode
import com.mopub.mobileads.MoPubView

class MoPubBannerAdapter(
    private val context: Context,
    bannerSize: AdSizeResolver,
    private val devSettingsRepository: Availability,
) : BaseBannerAdapter(), BannerInteractive, MoPubView.BannerAdListener {

    private var moPubView: MoPubView? = null

    override fun onInitialized() {
        moPubView = MoPubView(context).also {
            it.setBannerAdListener(this)
            // With auto-refresh off, each new ad needs another onLoaded call.
            it.setAutorefreshEnabled(false)
            it.adUnitId = config.adUnitId
        }
    }

    override fun onLoaded() {
        val v = moPubView
        if (v != null) {
            // Testing is only ever switched on here and is never set back to false.
            if (devSettingsRepository.isTestMode()) {
                v.setTesting(true)
            }

            v.loadAd()
        } else {
            errorListener?.onError(this, "no banner ad")
        }
    }

    override fun onStopped() {
        moPubView?.destroy()
        moPubView = null
    }

    /**
     * Non-null from onInitialized until onStopped, even before any ad has loaded.
     */
    override fun getAdMetadata(): TimerMarker? {
        val v = moPubView
        return if (v != null) AdViewImpl(v) else null
    }

    override fun onBannerLoaded(banner: MoPubView) {
        errorListener?.onAdExpired(this)
    }

    override fun onBannerFailed(banner: MoPubView?, errorCode: MoPubErrorCode?) {
        // Falls back to "error" when the SDK passes no error code.
        errorListener?.onError(this, errorCode?.toString() ?: "error")
    }

    override fun onBannerClicked(banner: MoPubView?) {
        lifecycleListener?.onAdFailed(this)
        lifecycleListener?.onAdClosed(this)
    }

    override fun onBannerExpanded(banner: MoPubView?) {
        lifecycleListener?.onAdFailed(this)
        lifecycleListener?.onAdClicked(this)
    }

    override fun onBannerCollapsed(banner: MoPubView?) {
        lifecycleListener?.onAdLoaded(this)
    }
}
