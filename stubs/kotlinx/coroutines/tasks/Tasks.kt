// Stand-in for kotlinx-coroutines-play-services (not on the build's class path): await() over the
// Tasks stand-in, whose tasks are complete when made.
package kotlinx.coroutines.tasks

import com.google.android.gms.tasks.Task
import java.util.concurrent.CancellationException

/** Returns the task's result, or throws its exception; the stand-in's tasks never wait. */
suspend fun <T> Task<T>.await(): T {
    check(isComplete) { "stand-in: only completed tasks are supported" }
    if (isCanceled) throw CancellationException("Task $this was cancelled")
    return exception?.let { throw it } ?: result
}
