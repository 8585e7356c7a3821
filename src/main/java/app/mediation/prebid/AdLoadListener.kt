/*
 * Receives the final outcome of a winning bid's ad load; failures may carry no holder.
 */
package app.mediation.prebid

import app.bid.contract.BidAdapterHolder

interface AdLoadListener {
    fun onAdLoadFailed(bidAdapter: BidAdapterHolder?)
    fun onAdLoadSucceeded(bidAdapter: BidAdapterHolder)
}
