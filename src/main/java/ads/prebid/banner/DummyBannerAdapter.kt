/*
 * Simulates a bid with no network call. onLoaded2 draws a random price, stores it as a DummyBid
 * and reports a load, and createAdLoader hands that bid to the factory.
 */
package ads.prebid.banner

import app.ads.adapter.AdAdapter
import app.ads.loader.banner.PrebidBannerFactory
import app.result.UsDollar
import kotlin.random.Random

class DummyBannerAdapter (
    private val prebidAdBannerAdapterFactory: PrebidBannerFactory
): AbstractBannerAdapter(), DummyAdapter {
    private var dummyBid: DummyBid? = null

    override fun getPrice(): UsDollar? {
        return dummyBid?.let {
            UsDollar.usd(it.price.toDouble())
        }
    }

    override fun createAdLoader(): AdAdapter? {
        dummyBid?.let {
            return prebidAdBannerAdapterFactory.selectAdapter(
                config = config,
                price = getPrice(),
                response = it
            )
        }

        return null
    }

    override fun releaseResources() {
        dummyBid = null
    }

    override fun onLoaded2() {
        // fails fast when the config has not been set
        config
        // nextInt(50) gives 0 to 49, so the price is 0.00 to 0.49 USD; a draw of 37 gives 0.37.
        dummyBid = DummyBid(
            price = Random.nextInt(50) / 100.0f
        )

        adapterListener?.onAdLoaded(this)
    }
}
