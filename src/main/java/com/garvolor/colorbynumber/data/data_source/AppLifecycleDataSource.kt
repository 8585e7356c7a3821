package com.garvolor.colorbynumber.data.data_source

import app.startup.data.LifecycleOwner
import q.a.m2.k_2
import s.t.g0
import s.t.h0
import s.t.p
import s.t.u_2

/**
 * Registering in init means no separate start call is needed; each annotated handler below
 * forwards one lifecycle event as a state on stateFlow.
 */
class AppLifecycleDataSource : LifecycleOwner, u_2 {

    /**
     * stateFlow returns this same instance, so every collector sees the states offered here.
     */
    private val events = k_2<LifecycleOwner.LifecycleState>()
    override val stateFlow: k_2<LifecycleOwner.LifecycleState>
        get() = events

    init {
        // Observe the lifecycle of the whole process
        h0.i.f.a(this)
    }

    @g0(p.a.ON_CREATE)
    fun onCreateApp() {
        events.offer(LifecycleOwner.LifecycleState.CREATED)
    }

    @g0(p.a.ON_START)
    fun onStart() {
        events.offer(LifecycleOwner.LifecycleState.STARTED)
    }

    @g0(p.a.ON_STOP)
    fun onStop() {
        events.offer(LifecycleOwner.LifecycleState.STOPPED)
    }

    @g0(p.a.ON_RESUME)
    fun onResume() {
        events.offer(LifecycleOwner.LifecycleState.RESUMED)
    }

    @g0(p.a.ON_PAUSE)
    fun onPause() {
        events.offer(LifecycleOwner.LifecycleState.PAUSED)
    }

    @g0(p.a.ON_DESTROY)
    fun onDestroy() {
        events.offer(LifecycleOwner.LifecycleState.DESTROYED)
    }
}
