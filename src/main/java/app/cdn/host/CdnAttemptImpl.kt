/*
 * Walks one snapshot of hosts once, in list order, and hands out host URL plus path for each host
 * still under its complaint limit. Asking for another host counts as a complaint against the host
 * handed out before.
 */
package app.cdn.host

import app.cdn.request.CdnAttempt

class CdnAttemptImpl(hosts: List<CdnHost>, private val path: String) : CdnAttempt {

    private val hostIterator = hosts.iterator()
    private var currentHost: CdnHost? = null
    @Volatile private var cancelled = false

    /**
     * Returns null once cancelled or when the iterator runs out; the iterator is never rewound, so
     * each host is offered at most once per attempt.
     */
    @Synchronized override fun nextHost(): String? {
        if (cancelled) return null
        // Complaints live on shared CdnHost objects, so a host that reaches its limit is skipped
        // by later attempts too.
        currentHost?.let { synchronized(it) { it.complaints.incrementAndGet() } }
        while (hostIterator.hasNext()) {
            val next = hostIterator.next()
            val suitable = synchronized(next) { next.complaints.get() < next.complaintsLimit }
            if (suitable) {
                currentHost = next
                return next.url + path
            }
        }
        return null
    }

    override fun cancel() {
        cancelled = true
    }

    override fun isCancelled(): Boolean = cancelled
}
