/*
 * Adapts an AdAdapter to the BidAdapter contract. It registers itself as the wrapped adapter's
 * error listener and relays events to a BidAdapterListener inside a coroutine from the
 * RequestProvider. load and stop go straight to the wrapped adapter, and reset only detaches the
 * error listener.
 */
package app.ads.banner.wrapper

import ads.config.network.AdNetworkAdapterConfig
import app.ads.adapter.AdAdapter
import app.ads.adapter.AdErrorListener
import app.bid.contract.BidAdapter
import app.bid.contract.BidAdapterListener
import app.core.RequestProvider
import kotlinx.coroutines.launch

class BannerAdapterWrapper(
    private val dispatchers: RequestProvider,
    private val wrappedAdapter: AdAdapter
) : BidAdapter, AdErrorListener {

    private var listener: BidAdapterListener? = null

    init {
        wrappedAdapter.setErrorListener(this)
    }

    override val config: AdNetworkAdapterConfig
        get() = wrappedAdapter.config

    override val adView: AdAdapter
        get() = wrappedAdapter

    override fun onError(adapter: AdAdapter, message: String) {
        // Identity check ignores events from any other adapter that reports to this listener.
        if (adapter === wrappedAdapter) {
            // The listener is read when the coroutine runs, so if stop() runs first, nothing is
            // delivered.
            dispatchers.createObservable().launch {
                listener?.onLoadFailed(this@BannerAdapterWrapper, message)
            }
        }
    }

    override fun onAdExpired(adapter: AdAdapter) {
        if (adapter === wrappedAdapter) {
            dispatchers.createObservable().launch {
                listener?.onLoaded(this@BannerAdapterWrapper)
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
        wrappedAdapter.setErrorListener(null)
    }

    override fun stop() {
        // Cleared before stopping, so any event still queued finds no listener.
        listener = null
        wrappedAdapter.stop()
    }
}
