/*
 * Pairs a cycle delay with the waterfall line items in it.
 */
package app.mediation.waterfall

data class WaterfallLog(
    val cycleDelay: Long,
    val lineitems: List<WaterfallLineItem>
)
