/*
 * Holds one ResumeCallbacks slot, which MainActivityStateService replaces on each deferred resume.
 * Each ResumeCallbacks calls its eventCallback for all seven lifecycle events of any activity,
 * without looking at which activity it is.
 */
package app.activity.resume

import android.app.Activity
import android.app.Application
import android.os.Bundle

class WorkaroundActivityResumeState(val application: Application) {

	/**
	 * Null until the first deferred resume assigns it.
	 */
	var callback: ResumeCallbacks? = null

	/**
	 * Invokes the event callback on every activity lifecycle event.
	 */
	@Suppress("RedundantOverride", "KDocMissingDocumentation")
	inner class ResumeCallbacks(private val eventCallback: () -> Unit) : Application.ActivityLifecycleCallbacks {
		override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) =
			eventCallback()

		override fun onActivityStarted(activity: Activity) = eventCallback()

		override fun onActivityResumed(activity: Activity) = eventCallback()

		override fun onActivityPaused(activity: Activity) = eventCallback()

		override fun onActivityStopped(activity: Activity) = eventCallback()

		override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = eventCallback()

		override fun onActivityDestroyed(activity: Activity) = eventCallback()
	}

	companion object
}
