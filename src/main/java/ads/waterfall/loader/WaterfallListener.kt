/*
 * Receives success or failure of the current waterfall adapter from WaterfallLoader.
 */
package ads.waterfall.loader

import app.bid.contract.BidAdapter

interface WaterfallListener {
    fun onAdSuccess(adapter: BidAdapter)
    fun onAdFailure(adapter: BidAdapter?)
}
