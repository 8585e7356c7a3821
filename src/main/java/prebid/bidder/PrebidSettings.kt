/*
 * Read-only prebid settings: the bidders, a Float floor and multiplier, and a Double timeout
 * ratio.
 */
package prebid.bidder

interface PrebidSettings {
    val bidderFloor: Float
    val timeoutRatio: Double
    val bidders: Collection<PrebidBidder>
    val floorMultiplier: Float
}
