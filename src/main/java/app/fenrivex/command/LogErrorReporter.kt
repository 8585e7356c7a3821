package app.fenrivex.command

import fenrivex.callback.FenriVexCallback
import app.logging.Logger as Logger2

/**
 * Every FenriVexBaseNetworkCommand creates its own instance. Failures only reach the error log
 * and are never returned to the caller.
 */
internal class LogErrorReporter : FenriVexCallback {
    override fun onEvent(description: String) {
        Logger2.logError("\nFenriVex error:  $description")
    }
}
