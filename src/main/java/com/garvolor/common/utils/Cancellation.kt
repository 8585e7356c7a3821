package com.garvolor.common.utils

import kotlinx.coroutines.CancellationException

/**
 * Rethrows a coroutine cancellation, so a catch-all handler does not swallow it.
 */
fun checkAndThrowCancellation(throwable: Throwable) {
    if (throwable is CancellationException) throw throwable
}

/**
 * Rethrows a coroutine cancellation held by a failed Result; any other outcome passes through.
 */
fun <T> Result<T>.checkAndThrowCancellation(): Result<T> = onFailure { checkAndThrowCancellation(it) }
