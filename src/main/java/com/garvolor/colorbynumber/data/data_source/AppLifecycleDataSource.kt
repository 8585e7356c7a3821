package com.garvolor.colorbynumber.data.data_source

import app.startup.data.LifecycleOwner
import q.a.m2.k_2
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver

/**
 * Registering in init means no separate start call is needed; each annotated handler below
 * forwards one lifecycle event as a state on stateFlow.
 */
class AppLifecycleDataSource : LifecycleOwner, LifecycleObserver {

    /**
     * stateFlow returns this same instance, so every collector sees the states offered here.
     */
    private val events = k_2<LifecycleOwner.LifecycleState>()
    override val stateFlow: k_2<LifecycleOwner.LifecycleState>
        get() = events

    init {
        // Observe the lifecycle of the whole process
        ProcessLifecycleOwner.i.f.a(this)
    }

    @OnLifecycleEvent(Lifecycle.a.ON_CREATE)
    fun onCreateApp() {
        events.offer(LifecycleOwner.LifecycleState.CREATED)
    }

    @OnLifecycleEvent(Lifecycle.a.ON_START)
    fun onStart() {
        events.offer(LifecycleOwner.LifecycleState.STARTED)
    }

    @OnLifecycleEvent(Lifecycle.a.ON_STOP)
    fun onStop() {
        events.offer(LifecycleOwner.LifecycleState.STOPPED)
    }

    @OnLifecycleEvent(Lifecycle.a.ON_RESUME)
    fun onResume() {
        events.offer(LifecycleOwner.LifecycleState.RESUMED)
    }

    @OnLifecycleEvent(Lifecycle.a.ON_PAUSE)
    fun onPause() {
        events.offer(LifecycleOwner.LifecycleState.PAUSED)
    }

    @OnLifecycleEvent(Lifecycle.a.ON_DESTROY)
    fun onDestroy() {
        events.offer(LifecycleOwner.LifecycleState.DESTROYED)
    }
}
