package app.state

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * Ability to store a state
 */
interface StateStore {
    /**
     * Perform initialization
     */
    fun initialize(coroutineScope: CoroutineScope)

    /**
     * Exposes the state as a [Flow]
     */
    fun stateFlow(): Flow<LifecycleState>

    /**
     * Current state synchronously
     */
    fun currentState(): LifecycleState

    /**
     * Adds a listener to state change events
     */
    fun addListener(listener: StateListener)

    /**
     * Removes a state change event listener
     */
    fun removeListener(listener: StateListener)

    /**
     * StateStoreImpl starts at INITIALIZED, not at the first constant DESTROYED.
     */
    enum class LifecycleState {
        DESTROYED,
        INITIALIZED,
        CREATED,
        STARTED,
        RESUMED,
    }

    /**
     * A listener may be called with the current state at registration, before any change.
     */
    interface StateListener {
        /**
         * Called when the state changes
         */
        fun onStateChanged(state: LifecycleState)
    }
}
