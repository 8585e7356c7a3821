/*
 * Reports a finished adapter request with its duration and load outcome.
 */
package ads.interstitial.manager

import ads.mediation.adapter.Adapter

interface RequestListener {
    fun onRequestFinished(adapter: Adapter, requestTimeMs: Long, loaded: Boolean)
}
