/*
 * Receives an adapter's later events (ready, failed, shown and expired), each with the adapter as
 * source.
 */
package ads.mediation.adapter

interface AdapterEventListener {
    fun onAdapterReady(adapter: Adapter)

    fun onAdapterFailed(adapter: Adapter)

    fun onAdapterShown(adapter: Adapter)

    fun onAdapterExpired(adapter: Adapter)
}
