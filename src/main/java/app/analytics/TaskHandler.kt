/*
 * Declares suspending start and stop calls keyed by an int id, plus setState.
 */
package app.analytics

interface TaskHandler {
    suspend fun suspendStart(id: Int)

    suspend fun suspendStop(id: Int)

    fun setState(state: q.a.d0, isReset: Boolean)
}
