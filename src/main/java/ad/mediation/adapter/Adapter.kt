package ad.mediation.adapter

import ads.config.network.AdNetworkAdapterConfig
import app.ads.core.AdapterMode
import app.result.UsDollar

/**
 * Defines the core lifecycle and state management for an ad network adapter.
 *
 * The typical lifecycle is:
 * 1. [initialize] is called to configure the adapter.
 * 2. [setErrorListener], [setEventListener], and [setStateListener] are called to register callbacks.
 * 3. [load] is called to start fetching an ad.
 * 4. [isReady] tells whether an ad is available.
 * 5. [show] is called to display the loaded ad.
 * 6. [stop] is called to clean up when the adapter is no longer needed.
 */
interface Adapter {
    /**
     * MediationAdapter returns the current adapter's values for these when it has one, so two
     * reads can differ.
     */
    val adapterConfig: AdNetworkAdapterConfig
    /**
     * AdapterBase keeps this as lateinit, so reading it there before initialize throws.
     */
    val adapterProcessingType: AdapterMode

    /**
     * Bid information attached to this adapter, if any.
     */
    val auctionInfo: UsDollar?

    /**
     * Initializes the adapter with its configuration and creates its ad loader.
     *
     * @param config The network-specific configuration for this adapter instance.
     * @param timeoutMs Value handed on to the ad loader factory.
     * @param adapterProcessingType The processing type for this adapter.
     * @param auctionInfo Bid information, if any.
     * @return This adapter, or `null` if the ad loader could not be initialized.
     */
    fun initialize(
        config: AdNetworkAdapterConfig,
        timeoutMs: Long,
        adapterProcessingType: AdapterMode,
        auctionInfo: UsDollar?
    ): Adapter?

    /**
     * Sets the listener for adapter state callbacks like `onAdapterLoaded`, `onAdapterImpression`, etc.
     * @param listener The listener to notify of state changes.
     */
    fun setStateListener(listener: AdapterStateListener?)

    /**
     * Sets the listener specifically for ad show events.
     * @param listener The listener to notify when the ad is shown or closed.
     */
    fun setEventListener(listener: AdapterShowListener?)

    /**
     * Sets the listener for readiness and errors.
     * @param listener The listener to notify of errors.
     */
    fun setErrorListener(listener: AdapterErrorListener?)

    /**
     * Checks if an ad is currently loaded and ready to be shown.
     * @return `true` if an ad is ready to be displayed, `false` otherwise.
     */
    fun isReady(): Boolean

    /**
     * Initiates the process of loading an ad.
     * The result is delivered via the listeners previously set with the `set...Listener` methods.
     */
    fun load()

    /**
     * Displays the loaded ad to the user.
     */
    fun show()

    /**
     * Releases the listeners and resources used by the adapter.
     */
    fun stop()
}
