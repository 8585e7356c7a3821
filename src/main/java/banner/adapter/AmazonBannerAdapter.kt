/*
 * Adapts an Amazon bid and its ad size to a web-view banner. setBid stores the bid and size,
 * onInitialized creates the AdWebView with this adapter as its event listener, and onLoaded2 loads
 * the bid payload into that view. onStopped clears the bid and size and destroys the view, so
 * onInitialized has to run again before the next load can succeed. The web view's callbacks are
 * passed on to the base adapter's lifecycle and error listeners.
 */
package banner.adapter

import android.content.Context
import android.view.View
import app.ads.adapter.BaseBannerAdapter
import app.ads.bridge.AdEventListener2
import app.ads.bridge.AdResponse
import app.ads.bridge.AdWebView
import app.ads.bridge.DtbAd
import app.ads.view.AdViewImpl
import ads.timer.TimerMarker

class AmazonBannerAdapter(
    private val context2: Context
) : BaseBannerAdapter(), AmazonBanner, AdEventListener2 {

    private var view: View? = null
    private var bannerView2: AdWebView? = null
    private var size: DtbAd? = null
    private var bid: AdResponse? = null

    /**
     * Null until onInitialized has created the web view. Width and height stay null when no size
     * has been set.
     */
    override fun getAdMetadata(): TimerMarker? =
        bannerView2?.let { AdViewImpl(it, size?.width, size?.height) }

    override fun onViewChanged(view: View?) {}
    override fun onLoaded(view: View?) { lifecycleListener?.onAdFailed(this) }
    override fun onExpanded(view: View?) { lifecycleListener?.onAdClosed(this) }
    override fun onImpression(view: View?) { lifecycleListener?.onAdClicked(this) }
    override fun onAdFailed(view: View?) { errorListener?.onError(this, "onAdFailed") }
    override fun onClicked(view: View?) { lifecycleListener?.onAdLoaded(this) }

    override fun onAdLoaded(loadedView: View?) {
        view = loadedView
        errorListener?.onAdExpired(this)
    }

    override fun onInitialized() {
        bannerView2 = AdWebView(context2, this)
    }

    override fun onLoaded2() {
        // After onStopped, or before onInitialized, the view is null, so the "no bannerView" error
        // is sent instead of a load.
        bannerView2
            ?.loadAd(null, bid?.payload)
            ?: errorListener?.onError(this, "no bannerView")
    }

    override fun onStopped() {
        bid = null
        size = null
        bannerView2?.destroy()
        bannerView2 = null
    }

    /**
     * Any other value, including null, is ignored and leaves the previous bid and size in place.
     */
    override fun setBid(value: Any?) {
        if (value is AmazonPrebidAdBannerParams) {
            bid = value.bid
            size = value.size
        }
    }

}
