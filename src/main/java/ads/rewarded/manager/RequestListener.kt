/*
 * Receives an adapter, how long its load took and whether it succeeded.
 */
package ads.rewarded.manager

import ad.mediation.adapter.Adapter

interface RequestListener {
    fun onRequestCompleted(adapter: Adapter, duration: Long, success: Boolean)
}
