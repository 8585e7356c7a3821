/*
 * Contract for one request's sequence of candidate host URLs, which can be cancelled.
 */
package app.cdn.request

interface CdnAttempt {

    fun nextHost(): String?

    fun cancel()

    fun isCancelled(): Boolean
}
