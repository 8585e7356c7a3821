package com.garvolor.colorbynumber.navigation

import com.garvolor.logger.Logger

/**
 * Logs [prefix] with the whole [backstack] and returns the expected [key] as text, for the
 * "current: " line that follows it.
 */
internal fun backstackText(prefix: String, backstack: List<String>, logger: Logger, key: Any?): String {
    logger.log(prefix + backstack)
    return key.toString()
}

/**
 * Logs the expected screen and the next one, then reports [message] as a navigation error.
 */
internal fun logCheck(currentPrefix: String, current: String, logger: Logger, next: String, message: String) {
    logger.log(currentPrefix + current)
    logger.log(next)
    reportNavigationError(message, logger)
}

/** Reports a backstack that does not hold the screen a navigation expected. */
internal fun reportNavigationError(message: String, logger: Logger) {
    logger.log(message)
}
