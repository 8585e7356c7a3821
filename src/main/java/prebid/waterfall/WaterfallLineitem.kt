/*
 * Read-only contract for one waterfall line item: a Double eCPM and its network info.
 */
package prebid.waterfall

import ads.config.network.AdNetworkInfo

interface WaterfallLineitem {
    val ecpm: Double
    val adapterConfig: AdNetworkInfo
}
