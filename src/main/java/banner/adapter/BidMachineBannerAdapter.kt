/*
 * Keeps the BannerRequest received by setBid and, in onLoaded2, copies it into the base adapter's
 * bannerRequest before loading. onStopped clears both requests.
 */
package banner.adapter

import android.content.Context
import io.bidmachine.banner.BannerRequest

class BidMachineBannerAdapter(
    context: Context
) : BMBannerAdapter(context), BidMachineBanner {

    private var bannerRequest2: BannerRequest? = null

    /**
     * A value that is not a BannerRequest leaves the stored request unchanged.
     */
    override fun setBid(value: Any?) {
        (value as? BannerRequest)?.let { bannerRequest2 = it }
    }

    override fun onStopped()  {
        bannerRequest2 = null
        bannerRequest = null
    }

    override fun onLoaded2() {
        bannerRequest = bannerRequest2
        loadBanner()
    }
}
