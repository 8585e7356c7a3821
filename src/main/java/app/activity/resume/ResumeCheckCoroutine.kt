package app.activity.resume

import app.ui.ForegroundChecker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

class ResumeCheckCoroutine(

    private val lifecycleHolder: WorkaroundActivityResumeState,
    private val activityClass: Class<*>,
    private val onResumed: () -> Unit
) {

    suspend fun checkIsActivityResumedWorkaround(scope: CoroutineScope) {
        // The callbacks set for this check: a later deferred resume sets its own in the holder
        val callback = lifecycleHolder.callback
        // Keeps the lifecycle callbacks registered until the coroutine is cancelled
        scope.launch {
            suspendCancellableCoroutine<Unit> { continuation ->
                lifecycleHolder.application.registerActivityLifecycleCallbacks(callback)
                continuation.invokeOnCancellation {
                    lifecycleHolder.application.unregisterActivityLifecycleCallbacks(callback)
                }
            }
        }

        scope.launch {
            while (true) {
                if (ForegroundChecker.isActivityForeground(lifecycleHolder.application, activityClass)) {
                    onResumed()
                }
                delay(1_000)
            }
        }
    }
}
