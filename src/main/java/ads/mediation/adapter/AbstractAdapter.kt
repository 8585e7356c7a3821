/*
 * Base for ad adapters. startLoading stores the config, mode and size, stops any earlier loader,
 * and asks the AdapterInitializer for a new loader that reports back through the AdLoadCallback
 * methods. The flow is startLoading, then load, which forwards to the loader. When the loader
 * calls onLoaded, the subclass hook onLoaded2 requests the ad, and show delegates to onShow. Load
 * and init errors go to errorListener. stop detaches the three listeners, stops the loader and
 * calls onReset so subclasses can clear their own state.
 */
package ads.mediation.adapter

import ads.config.network.AdNetworkAdapterConfig
import ads.init.adapters.AdNetworkRegistry
import ads.timer.WeakTargetTimer
import app.ads.core.AdLoadCallback
import app.ads.core.AdLoader2
import app.ads.core.AdapterInitializer
import app.ads.core.AdapterMode
import app.result.UsDollar

internal abstract class AbstractAdapter : Adapter, AdLoadCallback {
    /**
     * Must be assigned before startLoading, because it is lateinit and startLoading reads it.
     */
    lateinit var initAdapterLoaderFactory: AdapterInitializer
    private var loader: AdLoader2? = null
    private var loadJob: WeakTargetTimer<AbstractAdapter>? = null

    override var eventListener: AdapterEventListener? = null
    override var stateListener: AdapterStateListener? = null
    override var errorListener: AdapterErrorListener? = null

    override lateinit var config: AdNetworkAdapterConfig

    override lateinit var adapterProcessingType: AdapterMode

    override var size: UsDollar? = null

    final override fun startLoading(
        config: AdNetworkAdapterConfig,
        timeoutMs: Long,
        adapterProcessingType: AdapterMode,
        size: UsDollar?,
    ): Adapter? {
        this.config = config
        this.adapterProcessingType = adapterProcessingType
        this.size = size

        // Stops the loader left from an earlier startLoading call before the reference to it is
        // replaced.
        loader?.stop()
        loader = initAdapterLoaderFactory.createLoader(this, config, timeoutMs)

        // Returns this adapter only when initAdapter reports true; otherwise the caller gets null.
        return if (loader!!.initAdapter()) this else null

    }

    private var activityHolder: AdNetworkRegistry? = null

    /**
     * The base never reports ready; subclasses that track readiness override this.
     */
    override fun isReady(): Boolean = false

    /**
     * Does nothing if startLoading has not yet created a loader.
     */
    final override fun load() {
        loader?.load()
    }

    override fun show() {
        onShow()
    }

    open fun onShow() {}

    open fun onReset() {}

    /**
     * The listeners are cleared before loader.stop and onReset, so any callback raised during the
     * teardown finds no listener to call.
     */
    final override fun stop() {
        cancelLoad()
        eventListener = null
        errorListener = null
        stateListener = null
        loader?.stop()

        onReset()
    }

    fun cancelLoad() {
        if (loadJob != null) {
            loadJob?.cancel()
            loadJob = null
        }
    }

    override fun onLoading() {

    }

    override fun onLoadError(errorMessage: String) {
        errorListener?.onAdapterError(this, errorMessage)
    }

    /** The network is ready: the adapter requests its ad (onLoaded2). */
    override fun onLoaded() {
        onLoaded2()
    }

    /** Requests the network's ad; subclasses that load an ad override it. */
    open fun onLoaded2() {}

    override fun onInitialized() {
    }

    override fun onInitError(errorMessage: String) {
        errorListener?.onAdapterError(this, errorMessage)
    }
}
