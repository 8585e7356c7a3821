/*
 * Times adapter load requests and reports each one's outcome and elapsed time to an optional
 * listener. A request is stamped with the provider's current time when created. Finishing it
 * reports now minus that stamp and drops it from the list.
 */
package ads.rewarded.manager

import ad.mediation.adapter.Adapter
import ads.view.TimeProvider

class AdapterRequestTracker(private val dateTimeRepository: TimeProvider) {

    inner class Request(val adapter: Adapter) {
        /**
         * Read once at construction, so durations count from when onAdapterStarted created the
         * request.
         */
        val startTime: Long = dateTimeRepository.now()
    }

    var listener: RequestListener? = null

    private val requests: MutableList<Request> = mutableListOf()

    /**
     * Opens a request for the adapter's load; one still open for it is first closed as not loaded.
     */
    fun onAdapterStarted(adapter: Adapter) {
        requests.firstOrNull { it.adapter == adapter }?.let { completeRequest(it, false) }
        requests.add(Request(adapter))
    }

    /**
     * Closes the adapter's open request with the given result; with none open, the listener is
     * still told, with a zero duration.
     */
    fun onAdapterFinished(adapter: Adapter, success: Boolean) {
        requests.firstOrNull {
            it.adapter == adapter
        }?.let {
            completeRequest(it, success)
        } ?: run {
            val message = "request for adapter $adapter not found"
            listener?.onRequestCompleted(adapter, 0L, success)
        }
    }

    private fun completeRequest(request: Request, success: Boolean) {
        // For example, started at 1000 and finished at 1450 reports 450, in the time provider's
        // units.
        listener?.onRequestCompleted(request.adapter, dateTimeRepository.now() - request.startTime, success)
        requests.removeAll { it == request }
    }
}
