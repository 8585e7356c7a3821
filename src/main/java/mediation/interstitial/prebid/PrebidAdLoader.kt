/*
 * Builds a prebid ad loader whose ad adapter for each bid comes straight from the bid holder.
 */
package mediation.interstitial.prebid

import app.bid.contract.BidAdapter
import app.bid.contract.BidAdapterHolder
import app.bid.contract.prebid.BasePrebidAdLoader

internal class PrebidAdLoader : BasePrebidAdLoader() {

    override fun createAdapter(bidAdapter: BidAdapterHolder): BidAdapter? {
        return bidAdapter.getAdapter()
    }
}
