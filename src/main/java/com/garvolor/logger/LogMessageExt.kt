package com.garvolor.logger

/**
 * Writes [message] as a plain log line through [logger] (not an error report).
 */
fun logMessage(message: String, logger: Logger = Logger) {
    logger.log(message)
}
