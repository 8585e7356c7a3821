package app.crash

import app.logging.Logger as Logger2

/**
 * In case of a crash, will log delayed messages before killing the app
 */
internal class UncaughtExceptionReporter(
    private val parent: Thread.UncaughtExceptionHandler,
    private val jobs: List<MessageSource>,
) : Thread.UncaughtExceptionHandler {
    /**
     * Allows access to pending messages
     */
    interface MessageSource {
        fun drainMessages(): List<String>
    }

    /**
     * Each source is drained separately; a failing source is logged and skipped so the others
     * still flush.
     */
    override fun uncaughtException(t: Thread, exception: Throwable) {
        jobs
            .forEach { job ->
                try {
                    job.drainMessages()
                        .forEach { log ->
                            Logger2.log(log)
                        }
                } catch (e: Exception) {
                    Logger2.d("ExampleExceptionHandler", "unable to track error from ${job.javaClass.simpleName}")
                }
            }

        // try waiting a bit for logs
        Thread.sleep(500)

        // Delegating last keeps the parent's crash handling after messages are written.
        parent.uncaughtException(t, exception)
    }
}
