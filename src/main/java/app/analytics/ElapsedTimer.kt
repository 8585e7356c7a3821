/*
 * Measures monotonic intervals from a start mark and resets the mark after each read, so
 * successive reads time back-to-back segments; start must be called first, or debug builds throw.
 */
package app.analytics

import app.domain.device.TimeTracker
import app.logging.Logger
import app.shape.layout.ShapeStatus
import java.util.concurrent.atomic.AtomicLong

class ElapsedTimer(
    private val buildConfig: ShapeStatus
) : TimeTracker {

    private var startTime = 0L

    override fun start() {
        startTime = System.nanoTime()
    }

    override fun bindCounter(counter: AtomicLong) {
        if (startTime == 0L && buildConfig.isDebug()) {
            throw Exception("wrong beginning time")
        }
        counter.addAndGet(System.nanoTime() - startTime)
        startTime = 0L
        startTime = System.nanoTime()
    }

    fun logElapsed(message: String) {
        if (startTime == 0L && buildConfig.isDebug()) {
            throw Exception("wrong beginning time")
        }
        // Converts nanoseconds to milliseconds; message is a format string that receives this
        // Long, and it is logged only in debug builds.
        val elapsedTime = (System.nanoTime() - startTime) / 1000000
        startTime = System.nanoTime()
        if (buildConfig.isDebug()) {
            Logger.key(message.format(elapsedTime))
        }
    }
}
