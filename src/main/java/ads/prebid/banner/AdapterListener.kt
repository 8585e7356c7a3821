package ads.prebid.banner

/**
 * Receives the bid result of a [BannerAdapter].
 */
interface AdapterListener {
    /**
     * Called after the bid is stored, so getPrice already returns its price.
     */
    fun onAdLoaded(adapter: BannerAdapter)
    fun onAdError(adapter: BannerAdapter, error: String)
}
