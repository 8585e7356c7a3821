/*
 * Adapter that does nothing: it ignores bids, never reports ready, and answers onLoaded2 with the
 * error "not implemented".
 */
package ads.mediation.adapter.interstitial

import ads.mediation.adapter.AbstractAdapter

internal class NoOpAdapter : AbstractAdapter(), NoOpBidAdapter {
    override fun onInitialized() {
    }

    override fun onLoaded2() {
        errorListener?.onAdapterError(this, "not implemented")
    }

    override fun onShow() {
    }

    override fun setBid(bid: Any?) {
    }

    override fun isReady(): Boolean {
        return false
    }
}
