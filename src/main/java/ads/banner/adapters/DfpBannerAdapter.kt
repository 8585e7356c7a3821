/*
 * Google Ad Manager variant of the AdMob banner adapter. onInitialized builds a PublisherAdView
 * from the inherited config ad unit, ad size and AdMobListener, onLoaded requests an ad into it,
 * and onStopped tears it down.
 */
package ads.banner.adapters

import android.content.Context
import com.google.android.gms.ads.doubleclick.PublisherAdRequest
import com.google.android.gms.ads.doubleclick.PublisherAdView
import ads.config.banner.AdSizeResolver
import app.ads.view.AdViewImpl
import ads.timer.TimerMarker

class DfpBannerAdapter(private val context: Context, bannerSize: AdSizeResolver) : AdMobBannerAdapter(context, bannerSize), BannerReportable {

    private var publisherAdView: PublisherAdView? = null

    override fun getAdMetadata(): TimerMarker? = publisherAdView?.let { AdViewImpl(it) }

    override fun onLoaded() {
        val adView = publisherAdView
        // If onLoaded runs before onInitialized or after onStopped, it finds no view and reports
        // an error.
        if (adView == null) {
            errorListener?.onError(this, "no banner ad")
            return
        }
        val adRequest = PublisherAdRequest.Builder().build()
        adView.loadAd(adRequest)
    }

    override fun onInitialized() {
        publisherAdView = PublisherAdView(context).also {
            it.adUnitId = config.adUnitId
            it.adListener = AdMobListener()
            it.setAdSizes(adSize)
        }
    }

    override fun onStopped() {
        // The listener is cleared before destroy and the reference is dropped, so a later onLoaded
        // reports an error instead of using this view.
        publisherAdView?.setAdListener(null)
        publisherAdView?.destroy()
        publisherAdView = null
    }
}
