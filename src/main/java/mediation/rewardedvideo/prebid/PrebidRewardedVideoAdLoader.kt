/*
 * Supplies the prebid ad loader for rewarded video by handing back the adapter each bid holder
 * already carries, with no extra wrapping.
 */
package mediation.rewardedvideo.prebid

import app.bid.contract.BidAdapter
import app.bid.contract.BidAdapterHolder
import app.mediation.prebid.PrebidAdLoader

/**
 * Prebid mediation
 */
class PrebidRewardedVideoAdLoader : PrebidAdLoader() {

    override fun createAdapter(bidAdapter: BidAdapterHolder): BidAdapter? {
        return bidAdapter.getAdapter()
    }
}
