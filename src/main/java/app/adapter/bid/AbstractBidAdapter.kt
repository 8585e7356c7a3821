/*
 * Base class for the bid adapters. init stores the config and asks initAdapterLoaderFactory for a
 * new loader, handing it this adapter as its AdLoadCallback. From then on, load and stop reach the
 * network only through that loader. Subclasses supply price, createAdapter and reset, while loader
 * errors and init errors are both passed to the listener.
 */
package app.adapter.bid

import ad.mediation.adapter.Adapter
import ads.config.network.AdNetworkAdapterConfig
import ads.interstitial.adapters.logEvent
import app.ads.core.AdLoadCallback
import app.ads.core.AdLoader2
import app.ads.core.AdapterInitializer

abstract class AbstractBidAdapter : BidAdapter, AdLoadCallback {

    /**
     * Must be assigned before init runs, because reading a lateinit property that was never set
     * throws.
     */
    lateinit var initAdapterLoaderFactory: AdapterInitializer
    private var loader: AdLoader2? = null
    override lateinit var config: AdNetworkAdapterConfig
    protected var listener: BidAdapterListener? = null
    /**
     * Built on the first read after a bid is stored and kept until the next init, so it holds
     * that bid's price; a null result is not kept.
     */
    private var currentAd: Adapter? = null
    override val ad: Adapter?
        get() = currentAd ?: createAdapter().also { currentAd = it }

    abstract fun createAdapter() : Adapter?
    abstract fun reset()


    override fun init(config: AdNetworkAdapterConfig, timeout: Long): BidAdapter? {
        this.config = config
        currentAd = null
        loader?.stop()
        val newLoader = initAdapterLoaderFactory.createLoader(this, config, timeout)
        loader = newLoader
        // Returns null when the loader fails to set up the network, so a caller gets either a
        // usable adapter or nothing.
        return if (newLoader.initAdapter()) this else null
    }

    override fun setListener4(listener: BidAdapterListener?) {
        this.listener = listener
    }
    override fun onLoading() {
        logEvent(this, "BID request")
    }
    final override fun load() {
        loader?.load()
    }

    override fun onError(message: String) {
        listener?.onError(this, message)
    }

    final override fun stop() {
        listener = null
        currentAd?.stop()
        loader?.stop()
        reset()
    }

    override fun onInitError(message: String) {
        listener?.onError(this, message)
    }
}
