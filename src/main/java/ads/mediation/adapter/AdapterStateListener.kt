/*
 * Told when an adapter becomes available and when it has finished.
 */
package ads.mediation.adapter

interface AdapterStateListener {
    fun onAdapterAvailable(adapter: Adapter)

    fun onAdapterFinished(adapter: Adapter)
}
