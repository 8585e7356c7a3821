/*
 * Read-only contract for a waterfall: its line items and a Float per-line-item timeout.
 */
package prebid.waterfall

interface Waterfall {
    val lineitems: Collection<WaterfallLineitem>
    val lineitemTimeout: Float
}
