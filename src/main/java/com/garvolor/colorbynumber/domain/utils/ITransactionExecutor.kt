package com.garvolor.colorbynumber.domain.utils

import com.garvolor.billing.manager.api.ResultWrapper

/**
 * Runs a block in a database transaction and returns its value, or the error that ended it, as
 * a Result; cancellation propagates.
 */
interface ITransactionExecutor {
    suspend fun <R> execute(block: suspend () -> R): Result<R>

    /** As [execute], with a failed transaction mapped to an error value by [transactionError]. */
    suspend fun <T, E> executeWithError(
        transactionError: suspend (Throwable) -> E,
        block: suspend () -> T
    ): ResultWrapper<T, E>
}
