package ad.mediation.adapter

/**
 * Listens for events related to a displayed ad,
 * such as being shown and closed.
 */
interface AdapterShowListener {
    /**
     * Invoked when the ad has been shown on the screen.
     *
     * @param adapter The adapter instance that is now displaying an ad.
     */
    fun onAdapterShown(adapter: Adapter)

    /**
     * Invoked when the ad has been closed.
     *
     * @param adapter The adapter instance that was closed.
     */
    fun onAdapterClosed(adapter: Adapter)
}
