/*
 * Base for the banner bidders below. It keeps the config and listener, owns one InitAdapter per
 * prepareAd call, and caches the AdAdapter that a subclass builds from its stored bid. load does
 * nothing until prepareAd has created an InitAdapter.
 */
package ads.prebid.banner

import ads.config.banner.AdSizeResolver
import ads.interstitial.adapters.CoroutineUtils
import app.ads.adapter.AdAdapter
import ads.config.network.AdNetworkAdapterConfig
import app.ads.core.AdLoadCallback
import app.ads.core.AdapterInitializer
import app.ads.core.InitAdapter
import javax.inject.Inject

abstract class AbstractBannerAdapter: BannerAdapter, AdLoadCallback {
    override lateinit var config: AdNetworkAdapterConfig
    override var adapterListener: AdapterListener? = null
    @Inject lateinit var initAdapterLoaderFactory: AdapterInitializer
    @Inject lateinit var bannerSize: AdSizeResolver

    /**
     * Built on the first read after a bid is stored and kept until the next prepareAd; a null
     * result is not kept.
     */
    private var currentAdLoader: AdAdapter? = null
    override val adLoader: AdAdapter?
        get() = currentAdLoader ?: createAdLoader().also { currentAdLoader = it }

    private var adapter: InitAdapter? = null

    abstract fun createAdLoader(): AdAdapter?
    abstract fun releaseResources()

    override fun onInitialized() {}

    /**
     * Clears the cached loader so the next adLoader read uses the new bid, and stops any earlier
     * InitAdapter before replacing it. Returns null when initAdapter reports false.
     */
    override fun prepareAd(config: AdNetworkAdapterConfig, timeout: Long): BannerAdapter? {
        this.config = config
        currentAdLoader = null

        adapter?.stop()
        val loader = initAdapterLoaderFactory.createLoader(this, config, timeout)
        adapter = loader
        return if (loader.initAdapter()) this else null
    }

    final override fun load() {
        adapter?.load()
    }

    /**
     * The listener is cleared first, so callbacks that arrive after stop report nothing.
     * Subclasses then drop their bid state in releaseResources.
     */
    final override fun stop() {
        adapterListener = null
        currentAdLoader?.stop()

        adapter?.stop()
        releaseResources()
    }

    override fun onLoading() {
        CoroutineUtils.trackRequest(this, "BID request")
    }

    override fun onInitError(message: String) {
        adapterListener?.onAdError(this, message)
    }

    override fun onLoadError(message: String) {
        adapterListener?.onAdError(this, message)
    }
}
