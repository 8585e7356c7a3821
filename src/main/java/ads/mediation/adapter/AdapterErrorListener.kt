/*
 * Receives an adapter's load outcome: onAdapterLoaded on success, or onAdapterError with a
 * message.
 */
package ads.mediation.adapter

interface AdapterErrorListener {
    fun onAdapterLoaded(adapter: Adapter)

    fun onAdapterError(adapter: Adapter, error: String)
}
