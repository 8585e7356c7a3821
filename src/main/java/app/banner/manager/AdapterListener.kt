/*
 * Callbacks that report an ad adapter loading, loading successfully, completing or failing.
 */
package app.banner.manager

import app.ads.adapter.AdAdapter

interface AdapterListener {
    fun onAdapterLoading(adapter: AdAdapter)

    fun onAdapterLoaded(adapter: AdAdapter)

    fun onAdapterCompleted(adapter: AdAdapter)

    fun onAdapterFailed(adapter: AdAdapter)
}
