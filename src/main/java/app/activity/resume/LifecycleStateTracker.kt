package app.activity.resume

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.state.StateStore.LifecycleState
import app.state.StateStoreImpl
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

/**
 * Maps activity lifecycle callbacks onto state transitions of the given StateStoreImpl.
 */
class LifecycleStateTracker(private val state: StateStoreImpl) : Application.ActivityLifecycleCallbacks {

	/**
	 * Flags are shared across every activity passed in, so each step is requested once until its
	 * reverse event clears it.
	 */
	private val initializedFlag = AtomicBoolean(false)

	private val createdFlag = AtomicBoolean(false)

	private val startedFlag = AtomicBoolean(false)

	private val startedCount = AtomicInteger(0)

	private val resumedFlag = AtomicBoolean(false)

	/**
	 * Called to track the lifecycle state.
	 */
	override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
		val initializedState = LifecycleState.INITIALIZED
		if (initializedFlag.compareAndSet(false, true)) {
			state.compareAndSet(LifecycleState.DESTROYED, initializedState)
		}
		if (createdFlag.compareAndSet(false, true)) {
			state.compareAndSet(initializedState, LifecycleState.CREATED)
		}
	}

	/**
	 * Called to track the lifecycle state.
	 */
	override fun onActivityDestroyed(activity: Activity) {
		// Cleared on every destroy so the next create steps to CREATED again.
		createdFlag.set(false)
        // Kept set across a configuration change, so state stops at INITIALIZED instead of
        // DESTROYED.
        if (!activity.isChangingConfigurations) {
            initializedFlag.set(false)
        }

		/*
			Steps back from CREATED to INITIALIZED, and further to DESTROYED unless the activity
			is only being recreated for a configuration change.
		 */
		if (!createdFlag.get()) {
			state.compareAndSet(LifecycleState.CREATED, LifecycleState.INITIALIZED)
			if (!initializedFlag.get()) {
				state.compareAndSet(LifecycleState.INITIALIZED, LifecycleState.DESTROYED)
			}
		}
	}

	/**
	 * Called to track the lifecycle state.
	 */
	override fun onActivityPaused(activity: Activity) {
		// Only the first pause after a resume steps back to STARTED.
		if (resumedFlag.compareAndSet(true, false)) {
			state.compareAndSet(LifecycleState.RESUMED, LifecycleState.STARTED)
		}
	}

	/**
	 * Called to track the lifecycle state.
	 */
	override fun onActivityResumed(activity: Activity) {
		if (resumedFlag.compareAndSet(false, true)) {
			state.compareAndSet(LifecycleState.STARTED, LifecycleState.RESUMED)
		}
	}

	/**
	 * Called to track the lifecycle state.
	 */
	override fun onActivityStarted(activity: Activity) {
		// Start and stop pair like resume and pause: one step per flag change.
		startedCount.incrementAndGet()
		if (startedFlag.compareAndSet(false, true)) {
			state.compareAndSet(LifecycleState.CREATED, LifecycleState.STARTED)
		}
	}

	/**
	 * Called to track the lifecycle state.
	 */
	override fun onActivityStopped(activity: Activity) {
		if (startedCount.get() > 0 && startedCount.decrementAndGet() == 0 && startedFlag.compareAndSet(true, false)) {
			state.compareAndSet(LifecycleState.STARTED, LifecycleState.CREATED)
		}
	}

	/**
	 * Called for tracking the lifecycle of the activity.
	 */
	override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
		// Intentionally Unused
	}
}
