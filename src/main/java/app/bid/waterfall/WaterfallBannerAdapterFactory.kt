/*
 * Creates banner adapters for waterfall line items. RegularBannerFactory selects an adapter from
 * the line item's adapter config and eCPM. That adapter's listener is set to the current banner
 * source, and it is wrapped in a BannerAdapterWrapper using the dispatchers. A failed selection
 * returns null.
 */
package app.bid.waterfall

import ads.timer.BannerSource
import app.ads.banner.wrapper.BannerAdapterWrapper
import app.ads.loader.banner.RegularBannerFactory
import app.bid.contract.BidAdapter
import app.core.RequestProvider
import ads.waterfall.loader.WaterfallLoader
import prebid.waterfall.WaterfallLineitemConfig

/**
 * Creates [BidAdapter] objects used in a banner "waterfall"
 */
class WaterfallBannerAdapterFactory internal constructor(
    dispatchers: RequestProvider,
    private val waterfallBannerAdapterFactory: RegularBannerFactory,
) : WaterfallLoader() {

    var viewController: BannerSource? = null

    init {
        this.dispatchers = dispatchers
    }

    override fun dispose() {
        super.dispose()
        // Cleared after the parent dispose, so adapters created afterwards get a null listener.
        viewController = null
    }

    override fun createAdapter(lineitemConfig: WaterfallLineitemConfig): BidAdapter? {
        val af = waterfallBannerAdapterFactory

        val holder = lineitemConfig.adapterConfig

        val ecpm = lineitemConfig.ecpm

        val adapter = af.selectAdapter(
            holder, ecpm
        )
        if (adapter == null) {
            val s = "failed to create adapter from config '$lineitemConfig'"
        }
        // The source is read at creation time, so it must be set before this call for the adapter
        // to report to it.
        adapter?.setAdListener(viewController)
        adapter?.let {
            val wrapper = BannerAdapterWrapper(dispatchers, it)
            return wrapper
        }

        return null
    }
}
