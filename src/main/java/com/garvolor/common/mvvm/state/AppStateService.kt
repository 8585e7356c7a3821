/*
 * Exposes application lifecycle state by forwarding every state query, update and listener call to
 * a StateHolder, while an ActivityLifecycleListener feeds activity events into that state. The
 * injected constructor builds the listener from the same StateImpl it passes as the holder, so
 * both work on one shared state. initialize must run before the state can be expected to change,
 * and it starts the listener before the holder.
 */
package com.garvolor.common.mvvm.state

import android.app.Application
import androidx.lifecycle.Lifecycle
import com.garvolor.common.mvvm.state.ActivityLifecycleListener
import com.garvolor.common.mvvm.state.StateHolder
import com.garvolor.common.mvvm.state.StateListener
import com.garvolor.common.mvvm.api.CommonMvvmApi
import java.util.concurrent.atomic.AtomicReference
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharedFlow

class AppStateService(
    private val application: Application,
    private val state: StateHolder,
    private val activityLifecycleListener: ActivityLifecycleListener
) : IAppStateService {

    /**
     * Toothpick uses this constructor; it passes the single StateImpl both as the holder and into
     * the new ActivityLifecycleListener.
     */
    @Inject
    constructor(
        application: Application,
        state: StateImpl,
        activityLifecycleService: CommonMvvmApi.IActivityLifecycleService
    ) : this(
        application, state, ActivityLifecycleListener(state, activityLifecycleService)
    )

    /**
     * Registers the listener on the application first, then starts the holder in the given
     * coroutine scope.
     */
    override fun initialize(coroutineScope: CoroutineScope) {
        activityLifecycleListener.initialize(application)
        state.initialize(coroutineScope)
    }

    override val currentState: Lifecycle.State get() = state.currentState

    override val internalScopeRef: AtomicReference<Any?> get() = state.internalScopeRef

    /**
     * Forwards to the holder and returns its result: the state becomes update only when it still
     * equals expect.
     */
    override fun compareAndSet(expect: Lifecycle.State, update: Lifecycle.State): Boolean =
        state.compareAndSet(expect, update)

    override val stateUpdates: SharedFlow<Lifecycle.State>
        get() = state.stateUpdates

    override fun addListener(listener: StateListener) = state.addListener(listener)

    override fun removeListener(listener: StateListener) = state.removeListener(listener)
}
