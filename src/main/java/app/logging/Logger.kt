package app.logging

import android.util.Log
import com.garvolor.logger.Logger as AppLogger

/**
 * The older app generation's static logger (also imported as Logger2): tagged debug lines, and
 * caught errors, which go on to com.garvolor.logger.Logger as non-fatal reports.
 */
object Logger {

    private const val TAG = "Logger"

    /** This logger, for callers that take it as a value. */
    @JvmField
    val instance: Logger = this

    /** This logger, for callers that take it as a value. */
    @JvmField
    val DEFAULT: Logger = this

    fun log(msg: String) {
        Log.d(TAG, msg)
    }

    fun log(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    fun d(msg: String) {
        Log.d(TAG, msg)
    }

    fun d(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    fun debug(msg: String) {
        Log.d(TAG, msg)
    }

    fun debug(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    fun logDebug(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    fun info(msg: String) {
        Log.i(TAG, msg)
    }

    fun logInfo(msg: String) {
        Log.i(TAG, msg)
    }

    /**
     * Writes a line that is meant to stand out, such as a measured duration.
     */
    fun key(msg: String) {
        Log.i(TAG, msg)
    }

    fun warn(msg: String) {
        Log.w(TAG, msg)
    }

    fun warn(tag: String, msg: String) {
        Log.w(tag, msg)
    }

    fun error(msg: String) {
        Log.e(TAG, msg)
    }

    fun e(msg: String) {
        Log.e(TAG, msg)
    }

    fun logError(msg: String) {
        Log.e(TAG, msg)
    }

    /** Reports a caught error as non-fatal. */
    fun i(throwable: Throwable) {
        AppLogger.nonFatal(throwable)
    }

    /** Reports a caught error as non-fatal. */
    fun e(throwable: Throwable) {
        AppLogger.nonFatal(throwable)
    }

    /** Reports a caught error as non-fatal. */
    fun logException(throwable: Throwable) {
        AppLogger.nonFatal(throwable)
    }

    /** Reports a caught error as non-fatal. */
    fun logError(throwable: Throwable) {
        AppLogger.nonFatal(throwable)
    }

    /** Reports a caught error as non-fatal. */
    fun report(throwable: Throwable) {
        AppLogger.nonFatal(throwable)
    }

    /** Reports a caught error as non-fatal. */
    fun exception(throwable: Throwable) {
        AppLogger.nonFatal(throwable)
    }
}
