/*
 * Retries a resume check for an activity class that was not yet reported as foreground. Each call
 * registers a lifecycle forwarder that hears every activity in the application. On any event, the
 * forwarder asks ActivityForegroundChecker again and runs the caller's callback when the answer is
 * yes. The registration lasts as long as the returned job, and the finally block removes it when
 * the job is cancelled or its scope ends.
 */
package com.garvolor.common.mvvm.state

import com.garvolor.common.mvvm.state.ActivityForegroundChecker
import android.app.Activity
import android.app.Application
import android.os.Bundle
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.launch

class WorkaroundActivityResumeState @Inject constructor(
    private val application: Application
) {

    private var callbackListener: CallbackForwarder? = null

    /**
     * Example: a resume arrives while the check still says not foreground. A later start or resume
     * event from any activity triggers the check again, and once it passes, resumedCallback runs.
     * The callback may run again on each further event until the job is cancelled.
     */
    fun checkIsActivityResumedWorkaround(
        coroutineScope: CoroutineScope,
        activityClass: Class<Any>,
        resumedCallback: () -> Unit
    ): Job {

        val forwarder =
            CallbackForwarder {
                if (ActivityForegroundChecker.isActivityForeground(application, activityClass)) {
                    resumedCallback()
                }
            }
        callbackListener = forwarder
        // Listens to lifecycle events until the returned job is cancelled
        return coroutineScope.launch {
            // The forwarder is captured at call time, so each job registers its own.
            val listener = forwarder
            application.registerActivityLifecycleCallbacks(listener)
            try {
                // Keeps the job alive only to hold the registration. Cancellation throws here,
                // which reaches the finally block.
                awaitCancellation()
            } finally {
                application.unregisterActivityLifecycleCallbacks(listener)
            }
        }
    }

    /**
     * Turns all seven lifecycle callbacks into the same check, whichever activity sends them.
     */
    private inner class CallbackForwarder(
        private val eventCallback: () -> Unit
    ) : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
            eventCallback()
        }

        override fun onActivityDestroyed(activity: Activity) {
            eventCallback()
        }

        override fun onActivityPaused(activity: Activity) {
            eventCallback()
        }

        override fun onActivityResumed(activity: Activity) {
            eventCallback()
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            eventCallback()
        }

        override fun onActivityStarted(activity: Activity) {
            eventCallback()
        }

        override fun onActivityStopped(activity: Activity) {
            eventCallback()
        }
    }
}
