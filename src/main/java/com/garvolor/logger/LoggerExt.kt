package com.garvolor.logger

import android.util.Log

/**
 * Reports [message] as a non-fatal error through [logger].
 */
fun logError(message: String, logger: Logger = Logger) {
    logger.nonFatal(Exception(message))
}

/**
 * Reports this throwable as a non-fatal error through [logger].
 */
fun Throwable.logError(logger: Logger = Logger) {
    logger.nonFatal(this)
}

/**
 * Writes a warning line under [tag].
 */
fun reportWarning(tag: String, msg: String) {
    Log.w(tag, msg)
}
