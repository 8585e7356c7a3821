/*
 * Declares a suspending call that runs a block under a millisecond limit.
 */
package app.domain.executor

import q.a.j1

interface TimeoutRunner {
    suspend fun runWithTimeout(timeMillis: Long, block: suspend () -> Any?): j1
}
