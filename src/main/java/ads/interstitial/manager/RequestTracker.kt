/*
 * Times adapter requests and reports each finished one to an optional listener. Each
 * PendingRequest reads now() when it is constructed. Finishing a request reports the elapsed time
 * and then drops that request from pendingRequests by identity. Entries are added to
 * pendingRequests from outside this class.
 */
package ads.interstitial.manager

import ads.mediation.adapter.Adapter
import ads.view.TimeProvider
import java.util.LinkedList

class RequestTracker constructor(
    private val dateTimeRepository: TimeProvider,
) {

    inner class PendingRequest(val adapter: Adapter) {
        private var startTime: Long = dateTimeRepository.now()

        /**
         * This is the time elapsed since construction. For example, a start of 1000 and a now() of
         * 1350 give 350.
         */
        fun getRequestTimeMs(): Long = dateTimeRepository.now() - startTime

    }

    val pendingRequests = LinkedList<PendingRequest>()
    var listener: RequestListener? = null

    fun finishRequest(request: PendingRequest, loaded: Boolean) {
        listener?.onRequestFinished(request.adapter, request.getRequestTimeMs(), loaded)
        pendingRequests.removeAll { it === request }
    }

    fun finishRequestFor(adapter: Adapter, loaded: Boolean) {
        // Adapters are matched by identity, and only the first match is finished. An adapter that
        // has no pending request is still reported.
        val request = pendingRequests.firstOrNull { it.adapter === adapter }
        if (request != null) {
            finishRequest(request, loaded)
        } else {
            // No pending request known for this adapter: report it with zero duration
            listener?.onRequestFinished(adapter, 0L, loaded)
        }
    }

}
