/*
 * Gets a Facebook bid from a waterfall. onInitialized builds the bid and the waterfall from the
 * Facebook bidder token, and onLoaded passes the bid and this adapter to the waterfall's a method.
 * h keeps the Facebook bid found in the result it receives. That bid's price, given in cents, and
 * the bid itself go to the adapter selector, and reset clears all three fields.
 */
package app.adapter.bid

import ad.mediation.adapter.Adapter
import ads.config.network.AdFormat2
import ads.view.Availability
import ads.init.adapters.FacebookInitAdapterImpl
import ads.init.adapters.FacebookInitAdapter
import app.ads.prebid.rewarded.PrebidRewardedAdapterSelector
import app.bidding.waterfall.FacebookWaterfallBuilder
import app.bidding.waterfall.WaterfallCollection
import app.result.UsDollar

class WaterfallBidAdapter(
    private val devSettings: Availability,
    private val auctionBuilder: FacebookWaterfallBuilder,
    private val facebookInitAdapter: FacebookInitAdapter,
    private val factory: PrebidRewardedAdapterSelector
) : AbstractBidAdapter(), ExtendedBidAdapter, g.j.w.a.c {
    private var waterfall: g.j.w.a.a? = null
    private var bid: g.j.w.i.a? = null
    private var bidResult: g.j.w.e.a? = null

    override fun createAdapter(): Adapter? {
        return factory.selectAdapter(config, price, bidResult)
    }


    override val price: UsDollar?
        get() {
            return bidResult?.run { UsDollar.of(cents = this.price) }
        }

    override fun reset() {
        waterfall = null
        bid = null
        bidResult = null
    }


    override fun onInitialized() {
        (facebookInitAdapter as? FacebookInitAdapterImpl)
            ?.bidderToken
            ?.also {
                auctionBuilder.buildBidResponse(
                    AdFormat2.rewardedVideo,
                    config,
                    it,
                    devSettings.isEnabled
                ).also { result ->
                    bid = result.first
                    waterfall = result.second
                }
            }
    }

    override fun onLoaded() {
        waterfall?.let { auction ->
            bid?.let {
                auction.a(it, this)
            }
        } ?: listener?.onError(this, "no auction or waterfall")
    }

    override fun h(result: g.j.w.i.a?) {
        (result as? WaterfallCollection)
            ?.findFacebookBid()
            ?.also {
                bidResult = it
                listener?.onLoaded(this)
            } ?: listener?.onError(this, "no bid")
    }
}
