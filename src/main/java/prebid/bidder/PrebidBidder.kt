/*
 * Read-only contract that exposes a prebid bidder's ad network info.
 */
package prebid.bidder

import ads.config.network.AdNetworkInfo

interface PrebidBidder {
    val adapterConfig: AdNetworkInfo
}
