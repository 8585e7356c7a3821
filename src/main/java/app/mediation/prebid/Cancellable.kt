/*
 * Single-method stop contract; PrebidBidLoader calls it once all pending bids complete.
 */
package app.mediation.prebid

interface Cancellable {
    fun cancel()
}
