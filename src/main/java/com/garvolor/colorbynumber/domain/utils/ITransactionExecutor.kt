package com.garvolor.colorbynumber.domain.utils

/**
 * Runs a block in a database transaction and returns its value, or the error that ended it, as
 * a Result; cancellation propagates.
 */
interface ITransactionExecutor {
    suspend fun <R> execute(block: suspend () -> R): Result<R>
}
