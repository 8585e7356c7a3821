package com.garvolor.colorbynumber.ui.core

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.garvolor.colorbynumber.domain.core.IFragmentNavigationLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first

/**
 * A screen's navigation events for its interactors: its exit, read from the fragment's own
 * Lifecycle (observed from construction, on the main thread), and the reselection of its tab.
 */
class FragmentNavigationLifecycle(fragment: Fragment) : IFragmentNavigationLifecycle {

    private val exited = MutableStateFlow(false)

    private val reselected = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    // A screen destroyed for a configuration change comes back: it has not exited.
    private val observer = LifecycleEventObserver { source, event ->
        if (event == Lifecycle.Event.ON_DESTROY && (source as Fragment).activity?.isChangingConfigurations != true) exited.value = true
    }

    init {
        fragment.lifecycle.addObserver(observer)
    }

    /** Reads [fragment], the screen recreated after a configuration change, from now on. */
    fun follow(fragment: Fragment) = fragment.lifecycle.addObserver(observer)

    override val reselectedFlow: Flow<Unit> get() = reselected

    override suspend fun awaitExit() {
        exited.first { it }
    }
}
