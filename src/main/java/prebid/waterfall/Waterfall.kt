package prebid.waterfall

/**
 * The timeout is a Float here, whereas WaterfallConfig stores it as a Long.
 */
interface Waterfall {
    fun getLineitems(): Collection<WaterfallLineitem>
    fun getLineitemTimeout(): Float
}
