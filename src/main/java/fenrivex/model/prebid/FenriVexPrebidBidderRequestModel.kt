/*
 * Holds one prebid bidder's network identifiers, flags, delays and CPM, built for each bidder of a
 * mediation cycle log.
 */
package fenrivex.model.prebid

internal data class FenriVexPrebidBidderRequestModel(
    val adNetworkId: Int,
    val adNetworkAppId: String,
    val adNetworkAdUnitId: String,
    val bidRequest: Boolean,
    val bidImpression: Boolean,
    val bidDelay: Long,
    val cpm: Float,
    val adRequest: Boolean,
    val adImpression: Boolean,
    val adDelay: Long,
)
