/*
 * Adapter that stands for a whole mediation cycle run by an InterstitialAdLoaderFactory. Its
 * config, mode, size, isReady and show delegate to the factory's currentAdapterConfig whenever one
 * exists. onInitialized configures the factory and registers this adapter with it, and onLoaded2
 * restarts the cycle. When the loader calls onLoadFailed, the current adapter gets this as its
 * state and event listener. From then on its callbacks are forwarded to this adapter's listeners
 * with this as source, and finished and failed events are also logged. stop resets the factory
 * through onReset.
 */
package ads.mediation.adapter.mediation

import ads.config.network.AdNetworkAdapterConfig
import ads.mediation.adapter.AbstractAdapter
import ads.mediation.adapter.Adapter
import ads.mediation.adapter.AdapterEventListener
import ads.mediation.adapter.AdapterStateListener
import ads.mediation.loader.core.LoaderStateListener
import app.ads.core.AdapterMode
import app.result.UsDollar
import mediation.interstitial.loader.InterstitialAdLoaderFactory
import mediation.interstitial.manager.InterstitialManagerAdapter

internal class MediationAdapter(
    private val mediationLogger: InterstitialManagerAdapter,
    private val mediationProcessor: InterstitialAdLoaderFactory,
) : AbstractAdapter(), LoaderStateListener, AdapterStateListener, AdapterEventListener {

    /**
     * Reads the current adapter's mode and falls back to the value stored by startLoading; the
     * setter writes only that fallback. The fallback is lateinit, so reading before startLoading
     * with no current adapter throws.
     */
    override var adapterProcessingType: AdapterMode
        get() = mediationProcessor.currentAdapterConfig?.adapterProcessingType
            ?: super.adapterProcessingType
        set(value) {
            super.adapterProcessingType = value
        }

    /**
     * Same delegation as adapterProcessingType: the current adapter's config first, then the value
     * stored by startLoading.
     */
    override var config: AdNetworkAdapterConfig
        get() = mediationProcessor.currentAdapterConfig?.config
            ?: super.config
        set(value) {
            super.config = value
        }

    // Assigned values are ignored; the size is taken from the current adapter.
    override var size: UsDollar?
        get() = mediationProcessor.currentAdapterConfig?.size
            ?: super.size
        set(value) {}

    override fun onShow() {
        mediationProcessor.currentAdapterConfig?.show()
    }

    override fun onReset() {
        mediationProcessor.reset()
    }

    /**
     * Re-raised with this adapter as source, so listeners see the mediation adapter rather than
     * the network adapter chosen in the cycle.
     */
    override fun onAdapterAvailable(adapter: Adapter) {
        adapter.config
        stateListener?.onAdapterAvailable(this)
    }

    /**
     * Logs the finish first, then notifies this adapter's listener, and only then stops the
     * current adapter.
     */
    override fun onAdapterFinished(adapter: Adapter) {
        adapter.config
        mediationLogger.logFinished(adapter.config)
        stateListener?.onAdapterFinished(this)
        mediationProcessor.currentAdapterConfig?.stop()
    }

    override fun onAdapterReady(adapter: Adapter) {
        adapter.config
        eventListener?.onAdapterReady(this)
    }

    override fun isReady(): Boolean {
        return mediationProcessor.currentAdapterConfig?.isReady() ?: false
    }

    /**
     * Reports onAdapterLoaded if the cycle left a current adapter, after wiring that adapter's
     * callbacks to this one. Otherwise it reports the error "no adapter".
     */
    override fun onLoadFailed() {
        val adapterData = mediationProcessor.currentAdapterConfig
        if (adapterData != null) {

            adapterData.stateListener = this
            adapterData.eventListener = this

            errorListener?.onAdapterLoaded(this)
        } else {
            errorListener?.onAdapterError(this, "no adapter")
        }
    }

    /**
     * The failure is logged before it is forwarded.
     */
    override fun onAdapterFailed(adapter: Adapter) {
        adapter.config
        mediationLogger.logFailed(adapter.config)

        eventListener?.onAdapterFailed(this)
    }

    override fun onLoaded2() {
        mediationProcessor.restart()
    }

    override fun onAdapterShown(adapter: Adapter) {
        adapter.config
        eventListener?.onAdapterShown(this)
    }

    /**
     * A cancelled cycle reaches errorListener as the error "mediationCycleFailed".
     */
    override fun onLoadCancelled() {
        errorListener?.onAdapterError(this, "mediationCycleFailed")
    }

    /**
     * Passes the config from the getter: the current adapter's config if one exists, otherwise the
     * one stored by startLoading.
     */
    override fun onInitialized() {
        mediationProcessor.configure(config, mediationLogger)
        mediationProcessor.mediationAdapter = this
    }

    override fun onAdapterExpired(adapter: Adapter) {
        adapter.config
        eventListener?.onAdapterExpired(this)
    }

}
