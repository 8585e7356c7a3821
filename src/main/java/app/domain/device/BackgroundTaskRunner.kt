package app.domain.device

/**
 * Starts named tasks and hands back handles to control them.
 */
interface BackgroundTaskRunner {
    interface TaskHandle {
        fun onResult(key: String, value: String)
        fun stop()
    }

    /**
     * Returns a handle directly and also passes one to the callback.
     */
    fun startTask(taskName: String, callback: (TaskHandle) -> Unit): TaskHandle
}
