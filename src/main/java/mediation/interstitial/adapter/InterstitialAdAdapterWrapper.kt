/*
 * Adapts an ads Adapter to the BidAdapter contract. It registers itself as the adapter's error
 * listener at construction and relays loaded and error events from that adapter alone to the
 * BidAdapterListener. Each relay runs in a coroutine launched on the scope from
 * dispatchers.createObservable().
 */
package mediation.interstitial.adapter

import ads.config.network.AdNetworkAdapterConfig
import ads.mediation.adapter.Adapter
import ads.mediation.adapter.AdapterErrorListener
import app.bid.contract.BidAdapter
import app.bid.contract.BidAdapterListener
import app.core.RequestProvider
import kotlinx.coroutines.launch

internal class InterstitialAdAdapterWrapper(
    private val dispatchers: RequestProvider,
    private val wrappedAdapter: Adapter,
) : BidAdapter, AdapterErrorListener {

    private var listener: BidAdapterListener? = null

    init {
        wrappedAdapter.setErrorListener(this)
    }

    override val config: AdNetworkAdapterConfig
        get() = wrappedAdapter.config

    override fun onAdapterLoaded(adapter: Adapter) {
        if (adapter === wrappedAdapter) {

            // The listener is read when the coroutine runs, so a stop that lands before then means
            // the event is dropped.
            dispatchers.createObservable().launch {
                listener?.onLoaded(this@InterstitialAdAdapterWrapper)
            }
        }
    }

    override fun onAdapterError(adapter: Adapter, message: String) {
        if (adapter === wrappedAdapter) {
            dispatchers.createObservable().launch {
                listener?.onLoadFailed(this@InterstitialAdAdapterWrapper, message)
            }
        }
    }

    override fun setListener(listener: BidAdapterListener?) {
        this.listener = listener
    }

    override fun load() {
        wrappedAdapter.load()
    }

    override fun reset() {
        // Detaching the error listener means later load or error events no longer reach this
        // wrapper.
        wrappedAdapter.setErrorListener(null)
    }

    override fun stop() {
        listener = null
        wrappedAdapter.stop()
    }
}
