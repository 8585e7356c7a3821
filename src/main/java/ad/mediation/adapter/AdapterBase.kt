package ad.mediation.adapter

import ads.config.network.AdNetworkAdapterConfig
import ads.init.adapters.AdNetworkRegistry
import ads.init.adapters.NetworkAdapter
import ads.timer.WeakTargetTimer
import app.ads.core.AdLoadCallback
import app.ads.core.AdLoader2
import app.ads.core.AdapterInitializer
import app.ads.core.AdapterMode
import app.result.UsDollar

/**
 * An abstract base class for ad network adapters.
 *
 * This class implements the [Adapter] interface and provides the common lifecycle
 * management logic. It drives an [AdLoader2], which it creates through the [AdapterInitializer].
 *
 * Key responsibilities:
 * - Manages the ad `load` and `show` lifecycle.
 * - Holds the `AdLoader2` instance.
 * - Manages listeners for state changes, errors, and show events.
 * - Implements the [AdLoadCallback] interface to receive initialization and loading
 *   status updates from the `AdLoader2`.
 * - Provides hook methods (like `onShow` and `onCleanup`) for subclasses.
 */
abstract class AdapterBase: Adapter, AdLoadCallback {
    /**
     * Set to null again only through cancelLoad, which stop calls first.
     */
    internal var loadHandle: WeakTargetTimer<AdapterBase>? = null

    /** Provides the mapping from ad network IDs to their corresponding adapters. */
    internal lateinit var adapterProvider: AdNetworkRegistry
    /** A factory for creating ad loader instances. */
    internal lateinit var adapterLoaderFactory: AdapterInitializer

    /** The ad loader created for the current configuration. */
    var adapterInstance: AdLoader2? = null

    /** Configuration specific to this ad network. */
    override lateinit var adapterConfig:AdNetworkAdapterConfig
    /** The processing type of this adapter. */
    override lateinit var adapterProcessingType: AdapterMode
    /** Bid information attached to this adapter, if any. */
    override var auctionInfo: UsDollar? = null

    /**
     * These are public fields so code outside the adapter, such as ListenerNotifier, can reach
     * another adapter's listeners.
     */
    @JvmField
    var errorListener: AdapterErrorListener? = null
    @JvmField
    var eventListener: AdapterShowListener? = null
    @JvmField
    var stateListener: AdapterStateListener? = null

    /**
     * Cancels any pending timer and drops the handle, so a second call does nothing.
     */
    private fun cancelLoad() {
        loadHandle?.cancel()
        loadHandle = null
    }

    final override fun initialize(
        config: AdNetworkAdapterConfig,
        timeoutMs: Long,
        adapterProcessingType: AdapterMode,
        auctionInfo: UsDollar?
    ): Adapter? {
        // These are stored before the loader is created, so the loader and its callbacks can
        // already read them from this adapter.
        this.adapterConfig = config
        this.adapterProcessingType = adapterProcessingType
        this.auctionInfo = auctionInfo
        // Stops the previous loader so a repeated initialize doesn't leave it running beside the
        // new one.
        adapterInstance?.stop()
        val adLoader = adapterLoaderFactory.createLoader(this, config, timeoutMs)
        this.adapterInstance = adLoader
        // On failure the new loader stays in adapterInstance, so a later stop still stops it, but
        // the caller gets null.
        return if (adLoader.initAdapter()) this else null
    }

    override fun setStateListener(listener: AdapterStateListener?) {
        this.stateListener = listener
    }

    override fun setEventListener(listener: AdapterShowListener?) {
        this.eventListener = listener
    }

    override fun setErrorListener(listener: AdapterErrorListener?) {
        this.errorListener = listener
    }

    /**
     * The base adapter never reports ready. Subclasses override this to reflect their loaded ad.
     */
    override fun isReady(): Boolean {
        return false
    }

    override fun onLoading() {
        //nop
    }

    override fun onLoadError(errorMessage: String) {
        errorListener?.onAdapterError(this, errorMessage)
    }


    /**
     * Throws if called before initialize, since adapterConfig is lateinit.
     */
    open fun createProvider(): NetworkAdapter {
        return adapterProvider.findAdapterById(adapterConfig.adNetworkId)
    }

    override fun onInitialized() {}

    override fun onInitError(errorMessage: String) {
        errorListener?.onAdapterError(this, errorMessage)
    }

    /** The network is ready: the adapter requests its ad (onLoaded2). */
    override fun onLoaded() {
        onLoaded2()
    }

    /** Requests the network's ad; subclasses that load an ad override it. */
    open fun onLoaded2() {}


    /**
     * Does nothing until initialize has created a loader.
     */
    final override fun load() {
        val originAdLoader = adapterInstance
        if (originAdLoader != null) {
            originAdLoader.load()
        }
    }


    /**
     * Only runs the onShow hook, which does nothing unless a subclass overrides it.
     */
    override fun show() {
        onShow()
    }

    protected open fun onShow() {
        //nop
    }


    /**
     * Cleans up all resources associated with this adapter and then calls [onCleanup].
     */
    final override fun stop() {
        cancelLoad()
        // Clear listeners to prevent callbacks after stopping.
        stateListener = null
        errorListener = null
        eventListener = null
        // Stop and release the AdLoader.
        adapterInstance?.stop()
        // Runs last, after the listeners are null, so subclass cleanup can't notify them.
        onCleanup()
    }

    protected open fun onCleanup() { }

}
