/*
 * Wraps Room queries so that failures come back as Result values instead of exceptions. The
 * suspend wrappers run the query once, log any non-fatal error and return it as a failure, and the
 * update wrappers also check the affected row count. The flow wrappers emit each value as a
 * success and each error as a failure, then wait retryDurationMs and collect the query again, with
 * no end. rethrowIfFatal, gated by throwOutOfMemoryError, lets out-of-memory and cursor-window
 * allocation errors escape all of them.
 */
package com.garvolor.common.db

import com.garvolor.common.db.ISafeDbCall
import android.database.CursorWindowAllocationException
import android.os.Build
import com.garvolor.logger.Logger
import com.garvolor.logger.LogMessage
import com.garvolor.common.utils.toFailureResult
import com.garvolor.common.utils.checkAndThrowCancellation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.retryWhen
import toothpick.InjectConstructor
import java.util.Optional

@InjectConstructor
class SafeDbCall: ISafeDbCall {
	/**
	 * The field is volatile so that a change made on one thread is seen by queries on other
	 * threads. While it is false, rethrowIfFatal rethrows nothing.
	 */
	@Volatile
	override var throwOutOfMemoryError: Boolean = false

	override suspend fun <T> wrap(query: suspend () -> T): Result<T> {
		val result: Result<T> = try {
			Result.success(query())
		} catch (e: Throwable) {
			// Each caught throwable goes to checkAndThrowCancellation first, so anything that call
			// throws leaves the method instead of becoming a failure.
			checkAndThrowCancellation(e)
			Result.failure(e)
		}
		val error = result.exceptionOrNull()
		if (error != null) {
			rethrowIfFatal(error)
			logNonFatal(error)
			return Result.failure(error)
		}
		// A null success value makes requireNotNull throw IllegalArgumentException here, outside
		// the try, so it reaches the caller. Queries that may return null belong in wrapNullable
		// or wrapOptional.
		return Result.success(requireNotNull(result.getOrNull()))
	}

	override suspend fun <T> wrapNullable(query: suspend () -> T?): Result<T?> {
		val result: Result<T?> = try {
			Result.success(query())
		} catch (e: Throwable) {
			checkAndThrowCancellation(e)
			Result.failure(e)
		}
		val error = result.exceptionOrNull()
		if (error != null) {
			rethrowIfFatal(error)
			logNonFatal(error)
			return Result.failure(error)
		}
		return Result.success(result.getOrNull())
	}

	override suspend fun <T> wrapOptional(query: suspend () -> T?): Result<Optional<T>> {
		val resultNullable: Result<T?> = try {
			Result.success(query())
		} catch (e: Throwable) {
			checkAndThrowCancellation(e)
			Result.failure(e)
		}
		val error = resultNullable.exceptionOrNull()
		if (error != null) {
			rethrowIfFatal(error)
			logNonFatal(error)
			return Result.failure(error)
		}

		// A null query result becomes Optional.empty(), which is still returned as a success.
		val optional: Optional<T>? = Optional.ofNullable(resultNullable.getOrNull()) as Optional<T>
		return optional?.let { Result.success(it) } ?: "null value".toFailureResult()
	}

	override suspend fun wrapSingleUpdate(query: suspend () -> Int): Result<Unit> {
		val result: Result<Int> = try {
			Result.success(query())
		} catch (e: Throwable) {
			checkAndThrowCancellation(e)
			Result.failure(e)
		}
		val error = result.exceptionOrNull()
		if (error != null) {
			rethrowIfFatal(error)
			logNonFatal(error)
			return Result.failure(error)
		}
		val updatedRows = result.getOrThrow()
		// Exactly one row must change, so a count of 0 or 2 returns a failure naming that count.
		return if (updatedRows == 1) {
			Result.success(Unit)
		} else {
			Result.failure(Exception("updated rows count is `$updatedRows`"))
		}
	}

	override suspend fun wrapListUpdate(listSize: Int, query: suspend () -> Int): Result<Unit> {
		val result: Result<Int> = try {
			Result.success(query())
		} catch (e: Throwable) {
			checkAndThrowCancellation(e)
			Result.failure(e)
		}
		val error = result.exceptionOrNull()
		if (error != null) {
			rethrowIfFatal(error)
			logNonFatal(error)
			return Result.failure(error)
		}
		val updatedRows = result.getOrThrow()
		// For listSize 3, an update that touches 2 rows fails with "updated rows count is `2`,
		// expected `3`".
		return if (updatedRows == listSize) {
			Result.success(Unit)
		} else {
			Result.failure(Exception("updated rows count is `$updatedRows`, expected `$listSize`"))
		}
	}

	override fun <T> wrapFlow(retryDurationMs: Long, query: suspend () -> Flow<T>): Flow<Result<T>> {
		return callbackFlow {
			// When the query's flow completes normally, the loop calls query() again at once, so
			// the resulting flow never completes on its own.
			while (true) {
				query()
					.flowOn(Dispatchers.IO)
					.map { Result.success(it) }
					.retryWhen { cause, _ ->
						rethrowIfFatal(cause)
						logNonFatal(cause)
						// Each error is sent as a failure, and after retryDurationMs the upstream
						// is collected again. A fatal error thrown by rethrowIfFatal ends the
						// whole flow instead.
						send(Result.failure(cause))
						delay(retryDurationMs)
						// true - will repeat, false - will end
						true
					}
					.collect {
						send(it)
					}
			}
		}
	}

	override fun <T> wrapNullableFlow(retryDurationMs: Long, query: suspend () -> Flow<T?>): Flow<Result<T?>> {
		return callbackFlow {
			while (true) {
				query()
					.flowOn(Dispatchers.IO)
					.map { Result.success(it) }
					.retryWhen { cause, _ ->
						rethrowIfFatal(cause)
						logNonFatal(cause)
						send(Result.failure(cause))
						delay(retryDurationMs)
						// true - will repeat, false - will end
						true
					}
					.collect {
						send(it)
					}
			}
		}
	}

	override fun <T> wrapOptionalFlow(retryDurationMs: Long, query: suspend () -> Flow<T?>): Flow<Result<Optional<T>>> {
		return callbackFlow {
			while (true) {
				query()
					.flowOn(Dispatchers.IO)
					.map {
						// Null values become Optional.empty() successes.
						Result.success(Optional.ofNullable(it) as Optional<T>)
					}
					.retryWhen { cause, _ ->
						rethrowIfFatal(cause)
						logNonFatal(cause)
						send(Result.failure(cause))
						delay(retryDurationMs)
						// true - will repeat, false - will end
						true
					}
					.collect {
						send(it)
					}
			}
		}
	}

	fun rethrowIfFatal(e: Throwable) {
		if (!throwOutOfMemoryError) {
			return
		}

		if (e is OutOfMemoryError) {
			throw e
		}

		// On API 33 and above the class is checked directly. Otherwise, or when that check fails,
		// the simple class name is matched.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && e is CursorWindowAllocationException) {
			throw e
		} else {
			// Below API 33 the exception can only be matched by its class name
			if (e.javaClass.simpleName.contains("CursorWindowAllocationException")) {
				throw e
			}
		}
	}

	private fun logNonFatal(e: Throwable) {
		Logger.nonFatal(message = LogMessage("Error during db query execution"), throwable = e)
	}
}
