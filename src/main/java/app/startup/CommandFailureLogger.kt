/*
 * Logs a failed command with its exception's message as an error, usable wherever an (ErrorSource,
 * Exception) -> Unit callback is expected.
 */
package app.startup

import app.domain.executor.ErrorSource
import app.logging.Logger

internal object CommandFailureLogger : (ErrorSource, Exception) -> Unit {
    override fun invoke(command: ErrorSource, exception: Exception) {
        Logger.error("execute command failed / command: $command, message: ${exception.message}")
    }
}
