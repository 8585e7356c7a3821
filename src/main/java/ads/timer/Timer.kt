package ads.timer

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

// One-shot timer: runs the callback on the main thread after delayMs unless invalidated first.
class Timer(val name: String, val delayMs: Long, var callback: (() -> Unit)?) {

    /**
     * Scheduling begins in the constructor. With a zero or negative delay, delay returns at once,
     * yet the callback still runs on a later main-thread dispatch.
     */
    val job: Job = GlobalScope.launch(Dispatchers.Main) {
        val waitingMessage = "$this | $name | start waiting: $delayMs"
        delay(delayMs)
        val callbackMessage = "${this@Timer} | $name | callback: $callback"
        callback?.invoke()
    }

    /**
     * Cancels the job and drops the callback. If the callback has not run yet, it never runs.
     */
    fun invalidate() {
        val message = "$this | $name | invalidate"
        job.cancel()
        callback = null
    }
}
