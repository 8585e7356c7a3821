package com.garvolor.common.utils

/** A failed Result carrying an Exception with the given message. */
fun <T> failureResult(message: String): Result<T> = Result.failure(Exception(message))

/** Result.failure with a message: a failed Result carrying an Exception with it. */
fun <T> Result.Companion.failure(message: String): Result<T> = failureResult(message)

/** A failed Result carrying an Exception with this text as its message. */
fun <T> String.toFailureResult(): Result<T> = failureResult(this)

/** The same outcome with the value dropped. */
fun <T> Result<T>.mapUnit(): Result<Unit> = map { }

/** The present value, or a failure when the Optional is empty. */
fun <T : Any> Result<java.util.Optional<T>>.noValueAsError(): Result<T> =
    mapCatching { it.orElseThrow { NoSuchElementException("No value") } }
