/*
 * Pairs a cycle delay with the bidders taking part in it.
 */
package app.mediation.prebid2

data class PrebidLog(
    val cycleDelay: Long,
    val bidders: List<PrebidBidder>
)
