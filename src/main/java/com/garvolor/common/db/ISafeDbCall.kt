package com.garvolor.common.db

import kotlinx.coroutines.flow.Flow
import java.util.Optional

/**
 * Runs database queries so that their errors come back as failure Results (logged as non-fatal)
 * instead of being thrown; cancellation still propagates. Flow variants resubscribe after
 * retryDurationMs when the query flow fails.
 */
interface ISafeDbCall {
    /**
     * When true, OutOfMemoryError and cursor-window allocation errors are rethrown instead of
     * being returned as failures.
     */
    var throwOutOfMemoryError: Boolean

    suspend fun <T> wrap(query: suspend () -> T): Result<T>

    suspend fun <T> wrapNullable(query: suspend () -> T?): Result<T?>

    suspend fun <T> wrapOptional(query: suspend () -> T?): Result<Optional<T>>

    /** Succeeds only when exactly one row changed. */
    suspend fun wrapSingleUpdate(query: suspend () -> Int): Result<Unit>

    /** Succeeds only when the changed row count equals listSize. */
    suspend fun wrapListUpdate(listSize: Int, query: suspend () -> Int): Result<Unit>

    fun <T> wrapFlow(retryDurationMs: Long, query: suspend () -> Flow<T>): Flow<Result<T>>

    fun <T> wrapNullableFlow(retryDurationMs: Long, query: suspend () -> Flow<T?>): Flow<Result<T?>>

    fun <T> wrapOptionalFlow(retryDurationMs: Long, query: suspend () -> Flow<T?>): Flow<Result<Optional<T>>>
}
