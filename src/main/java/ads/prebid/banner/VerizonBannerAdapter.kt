/*
 * Gets a Verizon inline banner bid. onLoaded2 requests a bid for the configured ad unit at the
 * resolved ad size, and onComplete stores it and reports the outcome to adapterListener.
 * createAdLoader passes the stored bid and its price to the factory.
 */
package ads.prebid.banner

import android.content.Context
import app.ads.adapter.AdAdapter
import app.ads.loader.banner.PrebidBannerFactory
import app.result.UsDollar
import com.verizon.ads.Bid
import com.verizon.ads.BidRequestListener
import com.verizon.ads.ErrorInfo
import com.verizon.ads.inlineplacement.AdSize
import com.verizon.ads.inlineplacement.InlineAdFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class VerizonBannerAdapter (
    private val context: Context,
    private val prebidAdBannerAdapterFactory: PrebidBannerFactory
): AbstractBannerAdapter(), VerizonAdapter, BidRequestListener {
    private var bid: Bid? = null

    /**
     * If converting the bid's value throws NumberFormatException, the price is null instead, and
     * createAdLoader then passes a null price.
     */
    override fun getPrice(): UsDollar? {
        return try {
            bid?.value?.let { UsDollar.usd(it.toDouble()) }
        } catch (e: NumberFormatException) {
           null
        }
    }

    override fun createAdLoader(): AdAdapter? {
        bid?.let {
            return prebidAdBannerAdapterFactory.selectAdapter(
                config = config,
                price = getPrice(),
                response = it
            )
        }

        return null
    }

    override fun releaseResources() {
        bid = null
    }

    override fun onInitialized() {}

    // Listener callbacks are delivered on the main thread
    override fun onComplete(response: Bid?, info: ErrorInfo?) {
        if (response != null) {
            bid = response
            // The bid is stored before the listener call is posted to the main dispatcher, so a
            // listener reading getPrice there sees it. A listener cleared by stop before the
            // coroutine runs gets nothing.
            GlobalScope.launch(Dispatchers.Main) {
                adapterListener?.onAdLoaded(this@VerizonBannerAdapter)
            }
        } else
            GlobalScope.launch(Dispatchers.Main) {
                adapterListener?.onAdError(this@VerizonBannerAdapter, info?.description ?: "error")
            }
    }

    override fun onLoaded2() {
        val adSize = bannerSize.getAdSize()
        val size = AdSize(adSize.width, adSize.height)

        InlineAdFactory.requestBid(context, config.adUnitId, listOf(size), null, this)
    }
}
