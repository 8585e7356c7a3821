/*
 * Declares a suspending wait that hands an error to a callback.
 */
package app.domain.executor

interface ErrorSource {
    suspend fun awaitError(onError: (Exception) -> Unit)
}
