package com.garvolor.common.mvvm.state

import androidx.lifecycle.Lifecycle
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharedFlow

/**
 * Holds a lifecycle state, publishes its updates and tells registered listeners of them once
 * initialized in a coroutine scope.
 */
interface StateHolder {

    val currentState: Lifecycle.State

    /** The coroutine that delivers updates to listeners, once initialize has started it. */
    val internalScopeRef: AtomicReference<Any?>

    val stateUpdates: SharedFlow<Lifecycle.State>

    fun initialize(coroutineScope: CoroutineScope)

    /** Sets update when the current state is expect; returns whether it did. */
    fun compareAndSet(expect: Lifecycle.State, update: Lifecycle.State): Boolean

    fun addListener(listener: StateListener)

    fun removeListener(listener: StateListener)
}
