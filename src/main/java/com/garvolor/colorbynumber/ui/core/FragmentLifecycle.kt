package com.garvolor.colorbynumber.ui.core

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.garvolor.colorbynumber.domain.core.IFragmentLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * A screen's lifecycle for its view model and interactors, read from the fragment's own
 * Lifecycle (observed from construction, on the main thread).
 */
class FragmentLifecycle(
    private var fragment: Fragment,
    override val scope: CoroutineScope,
) : IFragmentLifecycle {

    private val resumedState = MutableStateFlow(false)

    private val startedState = MutableStateFlow(false)

    private val observer = LifecycleEventObserver { _, _ ->
        val state = this.fragment.lifecycle.currentState
        resumedState.value = state.isAtLeast(Lifecycle.State.RESUMED)
        startedState.value = state.isAtLeast(Lifecycle.State.STARTED)
    }

    init {
        fragment.lifecycle.addObserver(observer)
    }

    /** Reads [fragment], the screen recreated after a configuration change, from now on. */
    fun follow(fragment: Fragment) {
        this.fragment = fragment
        fragment.lifecycle.addObserver(observer)
    }

    override val resumedStateFlow: StateFlow<Boolean> get() = resumedState

    override val resumedFlow: Flow<Unit> get() = resumedState.filter { it }.map { }

    override val resumedEvents: Flow<Unit> get() = resumedFlow

    override val resumed: Flow<Unit> get() = resumedFlow

    override fun getCurrentState(): Lifecycle.State = fragment.lifecycle.currentState

    // The state is saved with a stop, so this waits for the screen's start, its stop and the
    // start after it (a screen never stopped has no saved state to come back from).
    override suspend fun awaitStartAfterSavedState() {
        startedState.first { it }
        startedState.first { !it }
        startedState.first { it && !fragment.isStateSaved }
    }
}
