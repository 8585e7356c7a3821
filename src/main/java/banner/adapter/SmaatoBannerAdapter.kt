/*
 * Loads a Smaato banner from a UBBid stored by setBid. onLoaded2 passes the bid's unique id, taken
 * from its metadata, as request params to the base adapter's banner view. If either the view or
 * the bid is missing, the error listener receives "no bid". onStopped drops the bid.
 */
package banner.adapter

import android.content.Context
import com.smaato.sdk.core.repository.AdRequestParams
import com.smaato.sdk.ub.UBBid
import ads.config.banner.AdSizeResolver

class SmaatoBannerAdapter(
    context: Context,
    bannerSize: AdSizeResolver
) : BaseSmaatoBannerAdapter(context, bannerSize), SmaatoBanner {

    private var bid: UBBid? = null

    override fun setBid(value: Any?) {
        (value as? UBBid)?.let { bid = it }
    }

    override fun onLoaded2() {
        // Copying into locals lets the null check below smart-cast both values.
        val view = bannerView
        val ubBid = bid

        if (view != null && ubBid != null) {
            // If the metadata lacks the unique id key, or its value is not a String, null is
            // passed as the id.
            AdRequestParams.builder()
                .setUBUniqueId(ubBid.metadata["sma_ub_unique_id"] as? String)
                .build()
                .also { view.loadAd(config.adUnitId, bannerAdSize, it) }

            return
        }

        errorListener?.onError(this, "no bid")
    }

    override fun onStopped() { bid = null }

}
