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
        // Keeps the lifecycle callbacks registered until the coroutine is cancelled
        scope.launch {
            suspendCancellableCoroutine<Unit> { continuation ->
                lifecycleHolder.application.registerActivityLifecycleCallbacks(lifecycleHolder.callback)
                continuation.invokeOnCancellation {
                    lifecycleHolder.application.unregisterActivityLifecycleCallbacks(lifecycleHolder.callback)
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
