/*
 * Keeps a lasting list of CdnHost objects that mirrors the repository's URLs, so complaint counts
 * carry over between requests. Each findHost call builds a CdnAttemptImpl over a copy of that
 * list.
 */
package app.cdn.host

import app.cdn.request.CdnAttempt
import app.cdn.request.CdnBalancer
import java.util.concurrent.atomic.AtomicInteger

class CdnBalancerImpl(
        private val repository: CdnHostRepository
) : CdnBalancer {

    private val hosts = mutableListOf<CdnHost>()
    private val requestCounter = AtomicInteger(0)

    override fun findHost(path: String): CdnAttempt {
        // Every 10th request forgives one complaint per host.
        if (requestCounter.incrementAndGet() == 10) {
            hosts.forEach {
                synchronized(it) {
                    // Clamps at zero, so a host with no complaints stays at 0 instead of going to
                    // -1.
                    if (it.complaints.decrementAndGet() < 0) {
                        it.complaints.set(0)
                    }
                }
            }
            requestCounter.set(0)
        }
        val actualHosts = repository.getHosts()
        synchronized(this) {

            // New URLs get a fresh CdnHost with limit 5; known URLs keep their object, so a
            // refresh does not reset their counts.
            hosts += actualHosts
                    .filter { actualUrl -> hosts.none { it.url == actualUrl } }
                    .map { CdnHost(it, 5) }

            // URLs gone from the repository are dropped with their counts; if re-added later, they
            // start again at zero.
            hosts -= hosts.filterNot { actualHosts.any { actualUrl -> it.url == actualUrl } }
        }
        return CdnAttemptImpl(hosts.toList(), path)
    }
}
