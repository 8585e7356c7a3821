/*
 * Receives a finished request's adapter, elapsed time (0 when untracked) and success.
 */
package app.banner.manager

import app.ads.adapter.AdAdapter

interface RequestResultListener {
    fun onRequestComplete(
        adapter: AdAdapter,
        elapsedTime: Long,
        success:Boolean
    )
}
