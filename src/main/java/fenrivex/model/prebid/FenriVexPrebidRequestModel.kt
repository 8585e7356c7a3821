/*
 * Pairs a prebid cycle delay with the list of bidder entries to send.
 */
package fenrivex.model.prebid

internal data class FenriVexPrebidRequestModel(
    val cycleDelay: Long,
    val bidders: List<FenriVexPrebidBidderRequestModel>
)
