/*
 * Adapts a mediation Adapter to the BidAdapter interface. On construction it installs itself as
 * the adapter's error listener and forwards load and stop to it. It turns the adapter's ready and
 * error signals into onLoaded and onLoadFailed calls on the BidAdapterListener given through
 * setListener.
 */
package mediation.rewardedvideo.wrapper

import ad.mediation.adapter.AdapterErrorListener
import ad.mediation.adapter.Adapter
import ads.config.network.AdNetworkAdapterConfig
import app.bid.contract.BidAdapter
import app.bid.contract.BidAdapterListener
import app.core.RequestProvider
import kotlinx.coroutines.launch

internal class RewardedVideoAdAdapterWrapper(
    private val dispatchers: RequestProvider,
    private val wrappedAdapter: Adapter
) : BidAdapter,
    AdapterErrorListener {
    private var listener: BidAdapterListener? = null

    override fun getConfig(): AdNetworkAdapterConfig {
        return wrappedAdapter.getAdapterConfig()
    }

    override fun onAdapterReady(adapter: Adapter) {
        if (adapter == wrappedAdapter) {
            // The callback runs in a coroutine launched on the scope from the request provider and
            // reads the listener only when it runs, so a listener cleared by stop before then
            // receives nothing.
            dispatchers.createObservable().launch {
                listener?.onLoaded(this@RewardedVideoAdAdapterWrapper)
            }
        }
    }

    override fun onAdapterError(adapter: Adapter, message: String) {
        if (adapter == wrappedAdapter) {
            dispatchers.createObservable().launch {
                listener?.onLoadFailed(this@RewardedVideoAdAdapterWrapper, message)
            }
        }
    }

    override fun setListener(listener: BidAdapterListener?) {
        this.listener = listener
    }

    override fun load() {
        wrappedAdapter.load()
    }

    /**
     * Reset detaches this wrapper from the adapter's signals but keeps the listener.
     */
    override fun reset() {
        wrappedAdapter.errorListener = null
    }

    override fun stop() {
        listener = null
        wrappedAdapter.stop()
    }

    init {
        wrappedAdapter.errorListener = this
    }
}
