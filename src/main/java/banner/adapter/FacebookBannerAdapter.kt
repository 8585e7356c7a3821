/*
 * Loads a Facebook bidding banner from the AdBid stored by setBid. onLoaded2 builds an AdView from
 * the bid's placement id and payload, loads it with this adapter as its ad listener, and assigns
 * it to adView. Without a bid, it reports "no bid" to the error listener.
 */
package banner.adapter

import android.content.Context
import com.facebook.ads.AdView
import ads.config.banner.AdSizeResolver
import app.ads.bid.AdBid

class FacebookBannerAdapter(
    private val context3: Context,
    bannerSize: AdSizeResolver
) : BaseAdMobFacebookBannerAdapter(context3, bannerSize), FacebookBanner {

    private var bid: AdBid? = null

    override fun onStopped() {
        bid = null
    }

    /**
     * A value that is not an AdBid leaves the current bid unchanged.
     */
    override fun setBid(value: Any?) {
        (value as? AdBid)?.let { bid = it }
    }

    override fun onInitialized() {

    }

    override fun onLoaded2() {
        bid?.let {
            AdView(context3, it.placementId, it.payload).apply {
                loadAd(
                    this
                        .buildLoadAdConfig()
                        .withAdListener(this@FacebookBannerAdapter)
                        .withBid(it.payload)
                        .build()
                )

                adView = this
            }

        } ?: errorListener?.onError(this, "no bid")
    }
}
