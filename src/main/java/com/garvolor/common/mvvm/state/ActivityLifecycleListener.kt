package com.garvolor.common.mvvm.state

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import com.garvolor.common.mvvm.api.CommonMvvmApi

/**
 * Drives a StateHolder from activity callbacks: RESUMED while an activity is resumed, STARTED
 * while one is started, CREATED while one exists, DESTROYED once all are gone. A drop caused by
 * an activity being recreated for a configuration change is not published.
 */
class ActivityLifecycleListener(
    private val state: StateHolder,
    private val activityLifecycleService: CommonMvvmApi.IActivityLifecycleService,
) : Application.ActivityLifecycleCallbacks {

    private var createdCount = 0
    private var startedCount = 0
    private var resumedCount = 0

    /** Registers this listener for every activity of the application. */
    fun initialize(application: Application) {
        application.registerActivityLifecycleCallbacks(this)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        createdCount++
        publish()
    }

    override fun onActivityStarted(activity: Activity) {
        startedCount++
        publish()
    }

    override fun onActivityResumed(activity: Activity) {
        resumedCount++
        publish()
    }

    override fun onActivityPaused(activity: Activity) {
        resumedCount = (resumedCount - 1).coerceAtLeast(0)
        if (!activity.isChangingConfigurations) publish()
    }

    override fun onActivityStopped(activity: Activity) {
        startedCount = (startedCount - 1).coerceAtLeast(0)
        if (!activity.isChangingConfigurations) publish()
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        createdCount = (createdCount - 1).coerceAtLeast(0)
        if (!activity.isChangingConfigurations &&
            !activityLifecycleService.isCurrentActivityChangingConfiguration
        ) publish()
    }

    private fun publish() {
        val update = when {
            resumedCount > 0 -> Lifecycle.State.RESUMED
            startedCount > 0 -> Lifecycle.State.STARTED
            createdCount > 0 -> Lifecycle.State.CREATED
            else -> Lifecycle.State.DESTROYED
        }
        val current = state.currentState
        if (current != update) state.compareAndSet(current, update)
    }
}
