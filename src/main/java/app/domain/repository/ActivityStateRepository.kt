/*
 * Turns lifecycle states from a state host into a two-valued active or inactive state for ad
 * views. Lifecycle queries and listener registration are delegated to the host. getState compares
 * the current state once, while observeState wraps the callback in a listener that remembers the
 * last value it reported; disposing the returned handle unregisters that listener.
 */
package app.domain.repository

import ads.view.Disposable2
import ads.view.ActiveStateProvider
import ads.view.ActiveStateProvider.State as ActivityState
import app.state.StateHost
import app.state.StateStore
import app.state.StateStore.LifecycleState

class ActivityStateRepository(
    private val activityStateService: StateHost
) : StateStore by activityStateService, ActiveStateProvider {

    override fun observeState(callback: (ActivityState) -> Unit): Disposable2 {
        // Null means nothing has been reported yet, so the first lifecycle event always reaches
        // the callback, whichever side it falls on.
        var lastState: Boolean? = null
        val listener = StateChangeListener(lastState, callback)
        addListener(listener)
        return Disposable2 {
            removeListener(listener)
        }
    }

    override fun getState(): ActivityState {
        // Started or resumed counts as active; every other lifecycle state reads as inactive.
        return if (currentState() >= LifecycleState.STARTED) {
            ActivityState.ACTIVE
        } else {
            ActivityState.INACTIVE
        }
    }

    // Reports only changes between active and inactive, not every lifecycle step
    class StateChangeListener(
        private var lastState: Boolean?,
        private val callback: (ActivityState) -> Unit
    ) : StateStore.StateListener {
        override fun onStateChanged(state: LifecycleState) {
            when (state) {
                LifecycleState.STARTED, LifecycleState.RESUMED -> {
                    // Example: STARTED followed by RESUMED calls back with ACTIVE only once,
                    // because lastState is already true by the second event.
                    if (lastState != true) {
                        callback(ActivityState.ACTIVE)
                        lastState = true
                    }
                }
                else -> {
                    if (lastState != false) {
                        callback(ActivityState.INACTIVE)
                        lastState = false
                    }
                }
            }
        }
    }
}
