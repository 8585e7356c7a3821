package app.banner.manager

import ads.view.TimeProvider
import app.ads.adapter.AdAdapter

/**
 * Tracks pending ad requests and reports to [listener] how long each one took
 * once its adapter completes. An adapter without a pending request is reported
 * with an elapsed time of 0.
 */
class AdRequestTracker(private val dateTimeRepository: TimeProvider) {

    val requests: MutableList<PendingRequest> = mutableListOf()
    var listener: RequestResultListener? = null

    fun removeRequest(request: PendingRequest, success: Boolean) {
        listener?.onRequestComplete(
            request.adapter,
            dateTimeRepository.now() - request.startTime,
            success
        )
        // Removal is by identity, so another pending request for the same adapter stays in the
        // list.
        requests.removeAll { req ->  req === request }
    }

    fun completeRequest(adapter: AdAdapter, success: Boolean) {

        // Only the first pending request for this adapter is matched, compared by identity, not
        // equals.
        val request = requests.firstOrNull { req -> req.adapter === adapter }
        if(request != null) removeRequest(request, success)
        else {

            val message = "request for adapter $adapter not found"
            // Without a pending request the completion is still reported, with an elapsed time of
            // 0.
            listener?.onRequestComplete(
                adapter,
                0L,
                success)
        }
    }

    inner class PendingRequest(
        val adapter: AdAdapter
    ) {
        /**
         * The start time is taken when the request object is constructed, not when it is added to
         * requests.
         */
        val startTime: Long = dateTimeRepository.now()
    }

}
