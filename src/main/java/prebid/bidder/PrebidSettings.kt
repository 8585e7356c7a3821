package prebid.bidder

/**
 * The floor comes back as a Float here, while PrebidConfig stores it as UsDollar.
 */
interface PrebidSettings {
    fun getBidderFloor(): Float
    fun getTimeoutRatio(): Double
    fun getBidders(): Collection<PrebidBidder>
    fun getFloorMultiplier(): Float
}
