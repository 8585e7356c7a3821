/*
 * Forwards lifecycle callbacks for just the main activity class to a LifecycleStateTracker, which
 * moves the shared StateStoreImpl between lifecycle states. initialize binds the callback
 * registration to the given scope, and cancelling the scope unregisters them. A resume that
 * arrives while the activity is not in the foreground is not applied at once. It is handed to
 * WorkaroundActivityResumeState and to a ResumeCheckCoroutine held in stateJob, and both share one
 * onResumed action. A pause cancels any such pending check.
 */
package app.activity.resume

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.ui.ForegroundChecker.isActivityForeground
import app.state.StateHost
import app.state.StateStore
import app.state.StateStoreImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * This service tracks and provides the state of the main activity by monitoring the lifecycle of
 * its execution.
 */
class MainActivityStateService(
	private val application: Application,
	private val state: StateStoreImpl,
	mainActivityClassProvider: MainActivityClassProvider,
	private val resumeState: WorkaroundActivityResumeState
) : Application.ActivityLifecycleCallbacks, StateHost, StateStore by state {

	private val tracker = LifecycleStateTracker(state = state)

	/**
	 * T is inferred as Any here, so the provider's result is taken as Class<Any> with no check.
	 */
	private val activityClass: Class<Any> = mainActivityClassProvider.provideActivityClass()

	/**
	 * Holds the latest deferred resume check; cancelled on pause or once onResumed runs.
	 */
	private var stateJob: Job? = null

	/**
	 * Registers this service for activity lifecycle callbacks until the scope is cancelled.
	 */
	override fun initialize(coroutineScope: CoroutineScope) {
		// Must be assigned before the callbacks are registered, because a deferred resume launches
		// on this scope and the lateinit read would throw if it were still unset.
		this.coroutineScope = coroutineScope
		coroutineScope.launch {
			// Never resumed, so the coroutine stays suspended for the scope's whole life;
			// cancelling the scope runs the unregister below.
			suspendCancellableCoroutine<Unit> { cancellableCoroutine ->
				application.registerActivityLifecycleCallbacks(this@MainActivityStateService)

				cancellableCoroutine.invokeOnCancellation {
					application.unregisterActivityLifecycleCallbacks(this@MainActivityStateService)
				}
			}
		}

		state.initialize(coroutineScope)
	}

	private lateinit var coroutineScope: CoroutineScope

	override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
		// Only the main activity is tracked.
		if (activity.javaClass != activityClass) return

		tracker.onActivityCreated(activity, savedInstanceState)
	}

	override fun onActivityDestroyed(activity: Activity) {
		if (activity.javaClass != activityClass) return

		tracker.onActivityDestroyed(activity)
	}

	@Suppress("KDocMissingDocumentation")
	override fun onActivityPaused(activity: Activity) {
		if (activity.javaClass != activityClass) return

		tracker.onActivityPaused(activity)
		// Stops a pending workaround check so a paused activity is not later marked resumed.
		stateJob?.cancel()
	}

	@Suppress("KDocMissingDocumentation")
	override fun onActivityResumed(activity: Activity) {
		if (activity.javaClass != activityClass) return

		/*
			The resume is tracked right away only while the main activity is in the foreground,
			otherwise it is deferred to the workaround resume checks.
		 */
		if (isActivityForeground(application, activityClass)) {
			tracker.onActivityResumed(activity)
		} else {
			// Runs either from the lifecycle check or from the coroutine; either way it records
			// the resume and cancels the coroutine check.
			val onResumed: (() -> Unit) = {
				tracker.onActivityResumed(activity)
				stateJob?.cancel()
			}
			resumeState.callback = resumeState.ResumeCallbacks(
				ActivityResumeCheck(resumeState, activityClass, onResumed)
			)
			stateJob = coroutineScope.launch { ResumeCheckCoroutine(resumeState, activityClass, onResumed).checkIsActivityResumedWorkaround(this) }
		}
	}

	@Suppress("KDocMissingDocumentation")
	override fun onActivityStarted(activity: Activity) {
		if (activity.javaClass != activityClass) return

		tracker.onActivityStarted(activity)
	}

	@Suppress("KDocMissingDocumentation")
	override fun onActivityStopped(activity: Activity) {
		if (activity.javaClass != activityClass) return

		tracker.onActivityStopped(activity)
	}

	/*
	 * Unused
	 */
	@Suppress("RedundantOverride", "KDocMissingDocumentation")
	override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
}
