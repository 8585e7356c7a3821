/*
 * Base class for the bidding interstitial adapters. loadAdapter stores the config, drops the
 * cached adapter, stops the old loader and creates a new AdLoader2 with this object as its
 * callback. load hands work to that loader, and init or load errors go to the listener as
 * failures. Subclasses keep the network's bid response, report its price and build the mediation
 * Adapter from it. stop detaches the listener, stops the adapter and the loader, and then calls
 * clearResponse.
 */
package bidding.interstitial.adapter

import ads.interstitial.adapters.CoroutineUtils
import ads.mediation.adapter.Adapter
import ads.config.network.AdNetworkAdapterConfig
import app.ads.core.AdLoadCallback
import app.ads.core.AdLoader2
import app.ads.core.AdapterInitializer

abstract class AbstractInterstitialAdapter : InterstitialAdapter, AdLoadCallback {
    override lateinit var config: AdNetworkAdapterConfig
    /**
     * Built on the first getAdapter call after a bid is stored and kept until the next
     * loadAdapter; a null result is not kept.
     */
    private var currentAdapter: Adapter? = null
    protected lateinit var initAdapterLoaderFactory: AdapterInitializer
    protected var adapterLoader: AdLoader2? = null
    protected var listener: AdapterListener? = null

    abstract fun createAdapter(): Adapter?
    protected abstract fun clearResponse()

    override fun getAdapter(): Adapter? {
        return currentAdapter ?: createAdapter().also { currentAdapter = it }
    }

    override fun loadAdapter(
        config: AdNetworkAdapterConfig,
        timeoutMs: Long,
    ): InterstitialAdapter? {
        this.config = config
        currentAdapter = null
        adapterLoader?.stop()
        val loader = initAdapterLoaderFactory.createLoader(this, config, timeoutMs)
        adapterLoader = loader
        // Returns this adapter only when initAdapter reports success. On false the caller gets
        // null, but the new loader stays in adapterLoader.
        return if (loader.initAdapter()) {
            this
        } else {
            null
        }
    }

    override fun setListener3(listener: AdapterListener?) {
        this.listener = listener
    }

    final override fun load() {
        adapterLoader?.load()
    }

    final override fun stop() {
        // The listener is cleared first, so any callback after this point reaches nobody.
        listener = null
        currentAdapter?.stop()
        adapterLoader?.stop()
        clearResponse()
    }

    override fun onInitError(message: String) {
        listener?.onAdFailed(this, message)
    }

    override fun onLoading() {
        CoroutineUtils.logEvent(this, "BID request")
    }

    override fun onLoadError(message: String) {
        listener?.onAdFailed(this, message)
    }
}
