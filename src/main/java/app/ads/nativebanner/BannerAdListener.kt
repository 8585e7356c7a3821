/*
 * Relays the ad SDK's callbacks for one NativeBannerAd to that adapter's lifecycle and error
 * listeners. The listeners are read on every call and may be null, in which case the callback does
 * nothing.
 */
package app.ads.nativebanner

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

class BannerAdListener(val adapter: NativeBannerAd) : AdListener() {
    override fun onAdClicked() {
        adapter.lifecycleListener?.onAdClicked(adapter)
    }

    override fun onAdClosed() {
        adapter.lifecycleListener?.onAdClosed(adapter)
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        adapter.errorListener?.onError(adapter, loadAdError.message)
    }

    /**
     * Impressions are not passed on to either listener.
     */
    override fun onAdImpression() {
    }

    override fun onAdLeftApplication() {
        adapter.lifecycleListener?.onAdClosed(adapter)
    }

    override fun onAdLoaded() {
        adapter.errorListener?.onAdExpired(adapter)
    }

    override fun onAdOpened() {
        adapter.lifecycleListener?.onAdClicked(adapter)
    }

}
