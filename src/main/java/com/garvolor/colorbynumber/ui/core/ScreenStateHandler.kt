package com.garvolor.colorbynumber.ui.core

import androidx.lifecycle.Lifecycle
import com.garvolor.common.mvvm.state.StateHolder
import kotlinx.coroutines.CoroutineScope

/**
 * Keeps a screen's lifecycle state in a StateHolder: each handled event moves the state to the
 * event's target state, and the holder tells its listeners once initialized.
 */
open class ScreenStateHandler(private val state: StateHolder) {

    val currentState: Lifecycle.State get() = state.currentState

    fun initialize(coroutineScope: CoroutineScope) {
        state.initialize(coroutineScope)
    }

    fun handleScreenState(event: Lifecycle.Event) {
        val current = state.currentState
        val update = event.targetState
        if (current != update) state.compareAndSet(current, update)
    }
}
