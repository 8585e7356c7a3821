/*
 * Holds a lifecycle state for observers. compareAndSet changes the state and publishes it to a
 * shared flow, and a collector started by initialize fans each value out to the registered
 * listeners. Because the flow replays its latest value, the most recent update made before
 * initialize still reaches listeners.
 */
package com.garvolor.common.mvvm.state

import androidx.lifecycle.Lifecycle
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import com.garvolor.common.utils.newList
import com.garvolor.common.mvvm.state.StateHolder
import com.garvolor.common.mvvm.state.StateListener
import toothpick.InjectConstructor

@InjectConstructor
class StateImpl : StateHolder {

    private val listeners: MutableList<StateListener> = newList()

    override val internalScopeRef: AtomicReference<Any?> = AtomicReference<Any?>()
    /**
     * A replay of one plus nine extra slots with DROP_OLDEST means tryEmit never fails or
     * suspends. A slow collector loses the oldest updates rather than blocking the caller.
     */
    override val stateUpdates: MutableSharedFlow<Lifecycle.State> = MutableSharedFlow(
        1,
        9,
        BufferOverflow.DROP_OLDEST
    )

    override var currentState: Lifecycle.State = Lifecycle.State.INITIALIZED

    override fun addListener(listener: StateListener) {
        listeners.add(listener)
        // New listeners receive the current state at once, without waiting for the next update.
        listener.onStateChanged(currentState)
    }

    /**
     * Example: with INITIALIZED current, compareAndSet(INITIALIZED, CREATED) sets and emits
     * CREATED and returns true. A second identical call then returns false and emits nothing.
     */
    override fun compareAndSet(expect: Lifecycle.State, update: Lifecycle.State): Boolean  {
        if (currentState != expect) return false

        currentState = update

        stateUpdates.tryEmit(update)

        return true
    }

    override fun initialize(coroutineScope: CoroutineScope) {
        coroutineScope.launch {
            // Iterates over a copy, so a listener may add or remove listeners during its callback.
            stateUpdates.collect { state ->
                listeners.toList().forEach { it.onStateChanged(state) }
            }
        }

        coroutineScope.launch {
            // Stores the launched coroutine's own scope, which is a child of the given one.
            internalScopeRef.set(this)
        }
    }

    override fun removeListener(listener: StateListener) {
        listeners.remove(listener)
    }
}
