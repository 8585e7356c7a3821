package app.core.logging.crash

import com.garvolor.logger.Logger

/**
 * Files an error the app survives as a non-fatal report.
 */
object ErrorLogger {
    fun report(throwable: Throwable) {
        Logger.nonFatal(throwable)
    }
}
