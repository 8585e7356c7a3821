package logging

/**
 * Implementations decide where each level goes; one can be swapped in through Logger2.setLogger.
 */
interface Logger {
    /**
     * Log a debug message.
     */
    fun debug(tag: String, msg: String)

    /**
     * Log an info message.
     */
    fun info(tag: String, msg: String)

    /**
     * Log an error message.
     */
    fun error(tag: String, msg: String)

    /**
     * Log a warning message.
     */
    fun warn(tag: String, msg: String)

    /**
     * Takes no tag, unlike the leveled methods.
     */
    fun log(msg: String)

    /**
     * Log an exception with its stack trace.
     */
    fun printStackTrace(e: Exception)

    /**
     * Log non-fatal exception.
     */
    fun logNonFatal(e: Exception)

    /**
     * Log a Beagle message.
     */
    fun printBeagle(msg: String, callingObject: String?, className: String?)
}
