/*
 * Contract for picking host candidates for a path; it may block and be interrupted.
 */
package app.cdn.request

interface CdnBalancer {

    @Throws(InterruptedException::class)
    fun findHost(path: String): CdnAttempt
}
