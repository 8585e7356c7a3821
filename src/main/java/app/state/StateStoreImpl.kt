/*
 * Holds the lifecycle state in a MutableStateFlow that starts at INITIALIZED and moves only
 * through compareAndSet. initialize launches a collector in the given scope that forwards each
 * emitted state to every registered listener. addListener also replays the current value at once,
 * so listeners added before initialize see it twice.
 */
package app.state

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicReference

/**
 * A default implementation for [StateStore]
 */
class StateStoreImpl : StateStore {
    private val stateFlow =
            MutableStateFlow<StateStore.LifecycleState>(StateStore.LifecycleState.INITIALIZED)
    private val listeners = mutableListOf<StateStore.StateListener>()
    private val atomicState =
            AtomicReference<StateStore.LifecycleState>()

    /**
     * Succeeds only when the current value equals expect; compareAndSet(INITIALIZED, CREATED)
     * returns false once the state is STARTED.
     */
    fun compareAndSet(expect: StateStore.LifecycleState, update: StateStore.LifecycleState): Boolean {
        return stateFlow.compareAndSet(expect, update)
    }

    override fun stateFlow(): Flow<StateStore.LifecycleState> {
        return stateFlow
    }

    override fun removeListener(listener: StateStore.StateListener) {
        listeners.remove(listener)
    }

    override fun currentState(): StateStore.LifecycleState {
        return stateFlow.value
    }

    override fun initialize(coroutineScope: CoroutineScope) {
        coroutineScope.launch {
            // StateFlow emits its current value first and skips equal consecutive values, so
            // listeners never hear a repeated state twice in a row.
            stateFlow.collect { state ->
                listeners.forEach {
                    it.onStateChanged(state)
                }
            }
        }
    }

    override fun addListener(listener: StateStore.StateListener) {
        listeners.add(listener)
        listener.onStateChanged(stateFlow.value)
    }
}
