package app.mediation.prebid2

/**
 * Record of one prebid cycle: its delay and the bidders taking part.
 */
internal data class PrebidLog(
    val cycleDelay: Long,
    val bidders: List<PrebidBidder>
)
