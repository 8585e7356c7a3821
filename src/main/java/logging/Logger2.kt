/*
 * Adds an elapsed-time and thread-name prefix to each message and forwards it to a replaceable
 * Logger, which defaults to ConsoleLogger. All state lives in the companion, so callers use
 * Logger2 statically, and setLogger changes the target for later calls.
 */
package logging

import java.text.DecimalFormat

class Logger2
{

    companion object LogCategory
    {
        // Pads to six integer digits and three decimals, so 1234.5 ms prints as 001234.500.
        private val timeFormat = DecimalFormat("000000.000")
        // Elapsed times count from when the companion is first initialized, not from process
        // start.
        private val startNanos = System.nanoTime()

        private var logger: Logger = ConsoleLogger()
        fun setLogger(logger: Logger)
        {
            this.logger = logger
        }

        /**
         * Answer a thread name suitable for logging.
         */
        private val threadName: String
            get()
            {
                val thread = Thread.currentThread()
                return thread.name
            }

        private fun elapsedTime(): String
        {
            // Converts nanoseconds to milliseconds. The integer division by 1000 drops
            // sub-microsecond digits, and the division by 1000.0 keeps microseconds as the
            // fraction, so 2,500,600 ns becomes 2500 and then 2.5.
            val elapsed = (System.nanoTime() - startNanos) / 1000 / 1000.0
            // DecimalFormat is not thread-safe, so the shared instance is locked while formatting.
            return synchronized(timeFormat) { timeFormat.format(elapsed) }
        }

        fun debug(msg: String)
        {
            // Untagged calls pass only the time/thread prefix as the tag, ending in ": ".
            logger.debug("${elapsedTime()}/${threadName}: ", "[$msg]")
        }

        fun debugTagged(tag: String, msg: String)
        {
            logger.debug("${elapsedTime()}/${threadName}: $tag", "[$msg]")
        }

        fun error(msg: String)
        {
            logger.error("${elapsedTime()}/${threadName}: ", "[$msg]")
        }

        fun errorTagged(tag: String, msg: String)
        {
            logger.error("${elapsedTime()}/${threadName}: $tag", "[$msg]")
        }

        fun info(msg: String)
        {
            logger.info("${elapsedTime()}/${threadName}: ", "[$msg]")
        }

        // Exceptions skip the prefix and go to logNonFatal rather than error.
        fun logException(exception: Exception)
        {
            logger.logNonFatal(exception)
        }

        fun warn(msg: String)
        {
            logger.warn("${elapsedTime()}/${threadName}: ", "[$msg]")
        }

        fun warnTagged(tag: String, msg: String)
        {
            logger.warn("${elapsedTime()}/${threadName}: $tag", "[$msg]")
        }
    }
}
