/*
 * Load lifecycle callbacks for start, ready, failure, and completion once the ad has been shown.
 */
package ads.rewarded.manager

import ad.mediation.adapter.Adapter

interface LoaderListener {
    fun onAdapterReady(adapter: Adapter)
    fun onLoadStarted(adapter: Adapter)
    fun onLoadCompleted(adapter: Adapter)
    fun onLoadFailed(adapter: Adapter)
}
