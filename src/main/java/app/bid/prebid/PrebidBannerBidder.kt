/*
 * Prebid banner loader that returns each holder's own adapter after pointing that adapter's ad
 * view at the current banner source.
 */
package app.bid.prebid

import app.bid.contract.BidAdapter
import app.bid.contract.BidAdapterHolder
import app.mediation.prebid.PrebidAdLoader
import ads.timer.BannerSource

class PrebidBannerBidder : PrebidAdLoader() {

    var viewController: BannerSource? = null

    override fun createAdapter(bidAdapter: BidAdapterHolder): BidAdapter? {
        val bidAdapterHolder = bidAdapter.adapter
        // A null adapter or ad view skips the wiring, and the adapter is still returned as is.
        bidAdapterHolder?.adView?.apply {
            setAdListener(viewController)
        }
        return bidAdapterHolder
    }

    override fun reset() {
        super.reset()
        // Cleared after the parent reset, so later adapters get a null listener.
        viewController = null
    }

}
