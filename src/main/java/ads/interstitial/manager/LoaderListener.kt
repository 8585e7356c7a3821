/*
 * Callbacks InterstitialLoader sends about its adapter's load requests, results, errors and
 * dismissals.
 */
package ads.interstitial.manager

import ads.mediation.adapter.Adapter

interface LoaderListener {
    fun onLoadFinished(adapter: Adapter)
    fun onAdapterDismissed(adapter: Adapter)
    fun onLoadError(adapter: Adapter)
    fun onLoadRequested(adapter: Adapter)
}
