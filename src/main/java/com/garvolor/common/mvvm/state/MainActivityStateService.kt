/*
 * Filters the application-wide activity lifecycle callbacks down to one activity class and
 * forwards them to an ActivityLifecycleListener built around the shared state holder. initialize
 * must run first: it stores the coroutine scope, registers this object for callbacks and starts
 * the state holder. A resume is forwarded only once ActivityForegroundChecker reports the class as
 * foreground. Otherwise a WorkaroundActivityResumeState job retries on later lifecycle events, and
 * a pause cancels that job.
 */
package com.garvolor.common.mvvm.state

import com.garvolor.common.mvvm.state.ActivityForegroundChecker
import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.garvolor.common.coroutines.IDispatchers
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import com.garvolor.common.mvvm.api.CommonMvvmApi.IActivityLifecycleService
import com.garvolor.common.mvvm.api.CommonMvvmApi.IMainActivityClassProvider
import com.garvolor.common.mvvm.state.ActivityLifecycleListener
import com.garvolor.common.mvvm.state.IMainActivityStateService
import com.garvolor.common.mvvm.state.StateHolder

/**
 * All StateHolder members are delegated to state. Every callback compares exact runtime classes,
 * so events from a subclass of the main activity, or from any other activity, are ignored.
 */
class MainActivityStateService(
    val application: Application,
    val state: StateHolder,
    val dispatchers: IDispatchers,
    val activityLifecycleListener: ActivityLifecycleListener,
    val activityClass: Class<Any>,
    val workaroundActivityResumeState: WorkaroundActivityResumeState
) : StateHolder by state, Application.ActivityLifecycleCallbacks, IMainActivityStateService {

    /**
     * Injection entry point. It builds the listener around the same StateImpl that becomes the
     * delegate, so the listener and the delegated members share one state.
     */
    @Inject
    constructor(
        application: Application,
        state: StateImpl,
        dispatchers: IDispatchers,
        mainActivityClassProvider: IMainActivityClassProvider,
        workaroundActivityResumeState: WorkaroundActivityResumeState,
        activityLifecycleService: IActivityLifecycleService
    ) : this(
        application,
        state,
        dispatchers,
        ActivityLifecycleListener(state, activityLifecycleService),
        mainActivityClassProvider.activityClass,
        workaroundActivityResumeState
    )

    /**
     * Pending resume retry from WorkaroundActivityResumeState, or null when none has been started
     * or the last one was cleared by a pause.
     */
    private var resumeJob: Job? = null
    /**
     * Assigned in initialize before the callbacks are registered, so the resume path that reads it
     * does not see it unset.
     */
    private lateinit var coroutineScope: CoroutineScope

    override fun initialize(coroutineScope: CoroutineScope) {
        this.coroutineScope = coroutineScope
        coroutineScope.launch(dispatchers.main.immediate) {
            application.registerActivityLifecycleCallbacks(this@MainActivityStateService)
        }
        // Overriding initialize replaces the delegated StateHolder version, so the state's own
        // collectors must be started explicitly here.
        state.initialize(coroutineScope)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (activity.javaClass != this.activityClass) return

        activityLifecycleListener.onActivityCreated(activity, savedInstanceState)
    }

    override fun onActivityDestroyed(activity: Activity) {
        if (activity.javaClass != this.activityClass) return

        activityLifecycleListener.onActivityDestroyed(activity)
    }

    override fun onActivityPaused(activity: Activity) {
        if (activity.javaClass != this.activityClass) return

        activityLifecycleListener.onActivityPaused(activity)
        // Stops any pending resume retry, so a later foreground check cannot report a resume after
        // this pause.
        resumeJob?.cancel()
        resumeJob = null
    }

    override fun onActivityResumed(activity: Activity) {
        val activityClass = activity.javaClass
        if (activityClass != this.activityClass) return

        if (ActivityForegroundChecker.isActivityForeground(application, this.activityClass)) {
            activityLifecycleListener.onActivityResumed(activity)
        } else {
            // Not reported as foreground yet: retry once a later lifecycle event arrives
            resumeJob = workaroundActivityResumeState.checkIsActivityResumedWorkaround(
                coroutineScope,
                this.activityClass
            ) {
                // Re-enters this method, so the class and foreground checks run again. If the
                // activity is still not foreground, a new retry job replaces resumeJob.
                onActivityResumed(activity)
            }
        }
    }

    /**
     * Saved instance state is not forwarded to the listener.
     */
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityStarted(activity: Activity) {
        if (activity.javaClass != this.activityClass) return

        activityLifecycleListener.onActivityStarted(activity)
    }

    override fun onActivityStopped(activity: Activity) {
        if (activity.javaClass != this.activityClass) return

        activityLifecycleListener.onActivityStopped(activity)
    }
}
