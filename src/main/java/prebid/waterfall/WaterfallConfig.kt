/*
 * Holds an ordered list of line-item configs and a Long per-line-item timeout.
 */
package prebid.waterfall

data class WaterfallConfig(
    val lineitems: List<WaterfallLineitemConfig>,
    val lineitemTimeout: Long,
)
