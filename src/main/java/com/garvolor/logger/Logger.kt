package com.garvolor.logger

import android.util.Log

/**
 * The app's logger: debug lines and non-fatal error reports, written to android.util.Log under
 * the tag of the [LoggerConfig] given to [init]. Callers use it directly (`Logger.log(...)`) or
 * hand it on as a value; [instance], [default] and [logger] all answer this same object.
 */
object Logger {

    private var config: LoggerConfig = LoggerConfig()

    /** This logger, for callers that take it as a value. */
    val instance: Logger
        get() = this

    /** This logger, for callers that take it as a value. */
    val default: Logger
        get() = this

    /** This logger, for callers that take it as a value. */
    val logger: Logger
        get() = this

    /**
     * Sets the configuration; called once at start-up by LoggerModuleInitializer.
     */
    fun init(config: LoggerConfig) {
        this.config = config
    }

    fun log(message: String) {
        Log.d(config.tag, message)
    }

    fun d(message: String) {
        Log.d(config.tag, message)
    }

    fun i(message: String) {
        Log.i(config.tag, message)
    }

    fun v(message: String) {
        Log.v(config.tag, message)
    }

    /**
     * Logs an error line; the message is built only when this is called.
     */
    fun e(message: () -> String) {
        Log.e(config.tag, message())
    }

    /**
     * Reports a caught error that the app survives.
     */
    fun nonFatal(throwable: Throwable) {
        Log.e(config.tag, NON_FATAL, throwable)
    }

    /**
     * Reports a caught error under an issue key such as "CNA-444".
     */
    fun nonFatal(key: LogTag, error: Throwable) {
        Log.e(config.tag, "$NON_FATAL ${key.value}", error)
    }

    /**
     * Reports a caught error together with a message saying where it happened.
     */
    fun nonFatal(message: LogMessage, throwable: Throwable) {
        Log.e(config.tag, "$NON_FATAL ${message.value}", throwable)
    }

    private const val NON_FATAL = "non-fatal:"
}
