/*
 * Holds the prebid bidder configs with a shared dollar floor, a bid timeout and an ad timeout.
 */
package prebid.bidder

import app.result.UsDollar

data class PrebidConfig(
    val bidders: Collection<PrebidBidderConfig>,
    val biddersFloor: UsDollar,
    val biddersBidTimeout: Long,
    val biddersAdTimeout: Long,
)
