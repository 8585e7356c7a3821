/*
 * Waterfall request holding one cycle delay and its list of line items.
 */
package app.ads.tracker.model

data class FenriVexWaterfallRequestModel(
    val cycleDelay: Long,
    val lineitems: List<FenriVexWaterfallLineitemRequestModel>,
)
