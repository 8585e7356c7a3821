/*
 * Bridges process-wide Android lifecycle callbacks into a shared flow. On construction the object
 * registers itself with ProcessLifecycleOwner. Each annotated callback maps one Lifecycle.Event to
 * the matching LifecycleState and emits it into the flow exposed as stateFlow.
 */
package com.garvolor.colorbynumber.data.data_source

import app.startup.data.LifecycleOwner
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver

class AppLifecycleDataSource : LifecycleOwner, LifecycleObserver {

    /**
     * With a replay of one and DROP_OLDEST, the buffer never fills, so tryEmit always succeeds and
     * a collector that subscribes late receives only the latest state; for example, STARTED then
     * RESUMED leaves RESUMED for a new collector.
     */
    private val events = MutableSharedFlow<LifecycleOwner.LifecycleState>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    override val stateFlow: MutableSharedFlow<LifecycleOwner.LifecycleState>
        get() = events

    init {
        // Observe the lifecycle of the whole process
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreateApp() {
        events.tryEmit(LifecycleOwner.LifecycleState.CREATED)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        events.tryEmit(LifecycleOwner.LifecycleState.STARTED)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        events.tryEmit(LifecycleOwner.LifecycleState.STOPPED)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        events.tryEmit(LifecycleOwner.LifecycleState.RESUMED)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        events.tryEmit(LifecycleOwner.LifecycleState.PAUSED)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        events.tryEmit(LifecycleOwner.LifecycleState.DESTROYED)
    }
}
