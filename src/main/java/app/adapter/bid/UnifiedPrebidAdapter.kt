/*
 * Gets a rewarded bid through Smaato UnifiedBidding. onLoaded asks for a prebid on the configured
 * ad unit. onPrebidResult stores the returned bid, whose bidPrice becomes the price and which is
 * passed to the adapter selector.
 */
package app.adapter.bid

import ad.mediation.adapter.Adapter
import app.ads.prebid.rewarded.PrebidRewardedAdapterSelector
import app.result.UsDollar
import com.smaato.sdk.ub.UBBid
import com.smaato.sdk.ub.UBBidRequestError
import com.smaato.sdk.ub.UnifiedBidding

class UnifiedPrebidAdapter(
    private val factory: PrebidRewardedAdapterSelector
) : AbstractBidAdapter(), PrebidBidAdapter, UnifiedBidding.PrebidListener {

    private var ubBid: UBBid? = null

    override fun createAdapter(): Adapter? {
        return factory.selectAdapter(config, price, ubBid)
    }

    override val price: UsDollar?
        get() {
            return ubBid?.let { UsDollar.of(it.bidPrice) }
        }

    override fun onInitialized() {
    }

    override fun reset() {
        ubBid = null
    }

    override fun onLoaded() {
        UnifiedBidding.prebidRewardedInterstitial(config.adUnitId, this)
    }

    override fun onPrebidResult(bid: UBBid?, error: UBBidRequestError?) {
        bid?.also {
            ubBid = it
            listener?.onLoaded(this)
        } ?: listener?.onError(this, error?.error?.toString() ?: "error")
    }
}
