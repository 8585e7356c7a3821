/*
 * Pairs a bid response with the ad size that the Amazon banner adapter's setBid expects.
 */
package banner.adapter

import app.ads.bridge.AdResponse
import app.ads.bridge.DtbAd

data class AmazonPrebidAdBannerParams(
    val bid: AdResponse,
    val size: DtbAd
)
