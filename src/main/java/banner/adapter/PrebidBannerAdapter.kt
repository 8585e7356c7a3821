/*
 * Exposes the dummy banner adapter under the name "prebid", which the dummy banner prints. setBid
 * keeps no state from any value it receives.
 */
package banner.adapter

import android.content.Context
import ads.config.banner.AdSizeResolver
import ads.prebid.banner.DummyBid
import ads.banner.adapters.DummyBannerAdapter

class PrebidBannerAdapter(
    context: Context,
    bannerSize: AdSizeResolver
) : DummyBannerAdapter(context, bannerSize), PrebidBanner {

    override val adapterName: String = "prebid"

    override fun setBid(value: Any?) {
        (value as? DummyBid)?.let {

        }
    }
}
