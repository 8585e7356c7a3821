/*
 * Drives one adapter's load cycle with two flags: loadRequested means a load is outstanding, and
 * adapterReady means an ad can be shown. A one-minute watchdog timer, or a retry timer after an
 * error, calls reloadIfPending. That method reloads only while a request is outstanding and not
 * yet ready. After a show or a close, a new load starts automatically.
 */
package ads.rewarded.manager

import ad.mediation.adapter.Adapter
import ad.mediation.adapter.AdapterErrorListener
import ad.mediation.adapter.AdapterShowListener
import ads.timer.Timer

class RewardedVideoLoader : AdapterErrorListener, AdapterShowListener {

    /**
     * Must be set before requestLoad, because requestLoad calls load() on it.
     */
    lateinit var adapter: Adapter
    var loadRequested = false
    var reloadDelay: Long = 0
    var listener: LoaderListener? = null
    var adapterReady = false

    private var reloadTimer: Timer? = null

    fun requestLoad() {
        if (loadRequested) return
        loadRequested = true
        adapterReady = false
        startLoading()
    }

    fun reloadIfPending() {
        cancelReloadTimer()
        // A ready adapter has loadRequested set to false, so a late timer firing does nothing.
        if (loadRequested && !adapterReady) {
            startLoading()
        }
    }

    private fun startLoading() {
        cancelReloadTimer()
        // Retry the load if the adapter does not answer within a minute
        val timeMs = 60*1000L
        reloadTimer = Timer("RewardedVideoLoader.reloadTimer", timeMs) {
            reloadIfPending()
        }
        listener?.onLoadStarted(adapter)
        adapter.load()
    }

    internal fun cancelReloadTimer() {
        reloadTimer?.invalidate()
        reloadTimer = null
    }

    override fun onAdapterReady(adapter: Adapter) {
        cancelReloadTimer()
        loadRequested = false
        adapterReady = true
        listener?.onAdapterReady(adapter)
    }

    override fun onAdapterError(adapter: Adapter, message: String) {
        cancelReloadTimer()
        // Kept true so that the retry timer's reloadIfPending actually reloads after reloadDelay.
        loadRequested = true
        adapterReady = false
        listener?.onLoadFailed(adapter)
        cancelReloadTimer()
        reloadTimer = Timer("RewardedVideoLoader.reloadTimer", reloadDelay) {
            reloadIfPending()
        }
    }

    override fun onAdapterShown(adapter: Adapter) {
        adapterReady = false
        listener?.onLoadCompleted(adapter)
        // loadRequested is false after the adapter became ready, so this starts a fresh load
        // instead of returning early.
        requestLoad()
    }

    override fun onAdapterClosed(adapter: Adapter) {
        adapterReady = false
        requestLoad()
    }

}
