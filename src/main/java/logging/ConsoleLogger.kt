package logging

import com.garvolor.logger.reportWarning
import app.util.newBuilderFive

internal class ConsoleLogger : Logger {
    /**
     * Log a debug message to the console.
     */
    override fun debug(tag: String, msg: String) {
        // Builds from the five pieces passed to newBuilderFive, then appends a closing bracket;
        // debug and info go to stdout.
        println(newBuilderFive("DEFAULT", ": ", tag, " [", msg).append(']').toString())
    }

    /**
     * Log an info message to the console.
     */
    override fun info(tag: String, msg: String) {
        println(newBuilderFive("DEFAULT", ": ", tag, " [", msg).append(']').toString())
    }

    /**
     * Log an error message to the error stream.
     */
    override fun error(tag: String, msg: String) {
        // Same format as debug and info, but goes to stderr.
        System.err.println(newBuilderFive("DEFAULT", ": ", tag, " [", msg).append(']').toString())
    }

    /**
     * Log a warning message.
     */
    override fun warn(tag: String, msg: String) {
        // Not printed here; the warning goes to reportWarning instead.
        reportWarning(tag, msg)
    }

    override fun log(msg: String) {
        // Intentionally does nothing.
    }

    /**
     * Print the exception's stack trace.
     */
    override fun printStackTrace(e: Exception) {
        e.printStackTrace()
    }

    override fun logNonFatal(e: Exception) {
        // Uses the exception's toString, so no stack trace is printed.
        System.err.println("NON FATAL: $e")
    }

    override fun printBeagle(msg: String, callingObject: String?, className: String?) {
        System.err.println("Beagle: $callingObject [$msg]")
    }
}
