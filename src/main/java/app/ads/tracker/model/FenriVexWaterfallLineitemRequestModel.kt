package app.ads.tracker.model

/**
 * One waterfall entry, held in FenriVexWaterfallRequestModel.lineitems alongside the others.
 */
data class FenriVexWaterfallLineitemRequestModel(
    val adNetworkId: Int,
    val adNetworkAppId: String,
    val adNetworkAdUnitId: String,
    val request: Boolean,
    val impression: Boolean,
    val delay: Long,
    val cpm: Float,
)
