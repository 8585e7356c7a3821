package app.util

import app.logging.Logger

/**
 * Reports this message as a caught error through the older app logger (a non-fatal report).
 */
fun String.reportError(logger: Logger) {
    logger.e(Exception(this))
}
