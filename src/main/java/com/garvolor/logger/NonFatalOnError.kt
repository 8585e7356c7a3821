package com.garvolor.logger

/**
 * Reports a failed result as a non-fatal and hands the result on unchanged.
 */
fun <T> Result<T>.nonFatalOnError(): Result<T> =
    onFailure { Logger.nonFatal(it) }
