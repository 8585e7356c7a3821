/*
 * Receives each bid adapter's outcome, either a loaded bid or an error message.
 */
package app.adapter.bid

interface BidAdapterListener {
    fun onLoaded(adapter: BidAdapter)
    fun onError(adapter: BidAdapter, error: String)
}
