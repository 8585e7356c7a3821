package app.activity.resume

import android.app.Application
import app.state.StateOwner
import app.state.StateStore
import app.state.StateStoreImpl
import kotlinx.coroutines.CoroutineScope

/**
 * Tracks the lifecycle of all activities of the application into the given state.
 */
class LifecycleStateService(
	private val application: Application,
	private val state: StateStoreImpl
) : StateStore by state, StateOwner {

	private val tracker =
		LifecycleStateTracker(state)

	/**
	 * Callbacks are registered before the store starts and are never unregistered here.
	 */
	override fun initialize(coroutineScope: CoroutineScope) {
		application.registerActivityLifecycleCallbacks(tracker)
		state.initialize(coroutineScope)
	}
}
