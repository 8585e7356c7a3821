package ad.mediation.adapter

/**
 * Listens for readiness and errors of an ad adapter.
 */
interface AdapterErrorListener {
    /**
     * Invoked when the adapter is ready.
     *
     * @param adapter The adapter instance that is ready.
     */
    fun onAdapterReady(adapter: Adapter)

    /**
     * Invoked when adapter initialization or the ad loading process fails.
     *
     * @param adapter The adapter instance that encountered the error.
     * @param message A string describing the error.
     */
    fun onAdapterError(adapter: Adapter, message: String)
}
