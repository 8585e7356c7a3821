/*
 * Callback through which a BidAdapterHolder reports a loaded ad or a failure message.
 */
package app.bid.contract

interface BidAdapterCallback {

    fun onLoaded(adapter: BidAdapterHolder)

    fun onLoadFailed(adapter: BidAdapterHolder, error: String)
}
