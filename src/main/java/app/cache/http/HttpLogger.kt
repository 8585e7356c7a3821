/*
 * Passes each logged message on to Logger.log with an "HTTP: " prefix.
 */
package app.cache.http

import app.logging.Logger
import w.r0.a.b

class HttpLogger : b {
    override fun log(message: String) {
        Logger.log("HTTP: $message")
    }
}
