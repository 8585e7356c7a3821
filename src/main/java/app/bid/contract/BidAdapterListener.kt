package app.bid.contract

/**
 * Listener which notifies about [BidAdapter] events
 */
interface BidAdapterListener {

    /**
     * The ad is loaded successfully
     */
    fun onLoaded(adapter: BidAdapter)

    /**
     * An error occurred while loading the ad
     */
    fun onLoadFailed(adapter: BidAdapter, error: String)

}
