/*
 * Runs load attempts for one mediation adapter and reports each request, result, error and
 * dismissal to listener. startLoad asks the adapter to load and arms a 60-second retry timer. A
 * success cancels the timer and sets ready. An error keeps loading true and retries after
 * reloadIntervalMs. A finished ad starts a fresh load.
 */
package ads.interstitial.manager

import ads.mediation.adapter.Adapter
import ads.mediation.adapter.AdapterErrorListener
import ads.mediation.adapter.AdapterStateListener
import ads.timer.Timer

class InterstitialLoader : AdapterErrorListener, AdapterStateListener {
    lateinit var adapter: Adapter
    /**
     * Delay before retrying after an adapter error; InterstitialManagerDomain sets it before the
     * first load.
     */
    var reloadIntervalMs = 0L
    private var reloadTimer: Timer? = null
    var ready = false
    var loading = false
    var listener: LoaderListener? = null

    override fun onAdapterAvailable(adapter: Adapter) {
        ready = false
        startLoad()
    }

    override fun onAdapterLoaded(adapter: Adapter) {
        cancelTimer()
        loading = false
        ready = true
        listener?.onLoadFinished(adapter)
    }

    fun startLoad() {
        // A load already in progress, including one waiting on an error retry, is not restarted
        // here.
        if (loading) return
        loading = true
        ready = false
        scheduleAndLoad()
    }

    private fun onReloadTimer() {
        cancelTimer()
        // Skips the retry if the load already succeeded or nothing is loading any more.
        if (!loading || ready) return
        scheduleAndLoad()
    }

    override fun onAdapterError(adapter: Adapter, message: String) {
        cancelTimer()
        // Loading stays true so startLoad ignores calls until the retry timer reloads.
        loading = true
        ready = false
        listener?.onLoadError(adapter)
        cancelTimer()
        val timer = Timer("reloadTimer", reloadIntervalMs, { onReloadTimer() })
        val timerMessage = "$timer | reloadTimer | scheduledTimer: $reloadIntervalMs"
        reloadTimer = timer
    }

    private fun scheduleAndLoad() {
        cancelTimer()
        // Retry the load if it has not finished within a minute
        val timer = Timer("reloadTimer", 60000L, { onReloadTimer() })
        val timerMessage = "$timer | reloadTimer | scheduledTimer: 60000"
        reloadTimer = timer
        listener?.onLoadRequested(adapter)
        adapter.load()
    }

    override fun onAdapterFinished(adapter: Adapter) {
        ready = false
        listener?.onAdapterDismissed(adapter)
        startLoad()
    }

    fun cancelTimer() {
        reloadTimer?.invalidate()
        reloadTimer = null
    }
}
