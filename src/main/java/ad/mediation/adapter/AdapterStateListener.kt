package ad.mediation.adapter

/**
 * Defines a listener for the state transitions of an ad adapter.
 *
 * An implementation of this listener is registered on an [Adapter] through
 * [Adapter.setStateListener].
 */
interface AdapterStateListener {

    /**
     * Invoked when the adapter has loaded an ad.
     * @param adapter The adapter instance that has finished loading.
     */
    fun onAdapterLoaded(adapter: Adapter)

    /**
     * Invoked when the ad has started.
     * @param adapter The adapter instance whose ad has started.
     */
    fun onAdapterStarted(adapter: Adapter)

    /**
     * Invoked when an ad impression is recorded.
     * @param adapter The adapter instance that recorded the impression.
     */
    fun onAdapterImpression(adapter: Adapter)

    /**
     * Invoked when the ad is dismissed.
     * @param adapter The adapter instance that was dismissed.
     */
    fun onAdapterDismissed(adapter: Adapter)

    /**
     * Invoked when the ad has completed.
     * @param adapter The adapter instance that has completed.
     */
    fun onAdapterCompleted(adapter: Adapter)
}
