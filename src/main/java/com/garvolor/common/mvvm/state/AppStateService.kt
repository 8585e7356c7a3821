package com.garvolor.common.mvvm.state

import android.app.Application
import androidx.lifecycle.Lifecycle
import appstate.ActivityLifecycleListener
import appstate.StateHolder
import appstate.StateListener
import appstate.TypeManagerYell
import com.garvolor.common.mvvm.api.CommonMvvmApi
import java.util.concurrent.atomic.AtomicReference
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import mx0.o_2

/**
 * Every StateHolder call is forwarded to the wrapped state.
 */
class AppStateService(
    private val application: Application,
    private val state: StateHolder,
    private val activityLifecycleListener: ActivityLifecycleListener
) : TypeManagerYell, StateHolder {

    /**
     * The listener is built from the same StateImpl that this class forwards to, so lifecycle
     * events and state queries share one state.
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
     * The lifecycle listener is attached to the application before the state starts in the given
     * scope.
     */
    override fun initialize(coroutineScope: CoroutineScope) {
        activityLifecycleListener.initialize(application)
        state.initialize(coroutineScope)
    }

    override fun getCurrentState(): Lifecycle.State = state.getCurrentState()

    override fun getInternalScopeRef(): AtomicReference<Any?> = state.getInternalScopeRef()

    override fun compareAndSet(expect: Lifecycle.State, update: Lifecycle.State): Boolean =
        state.compareAndSet(expect, update)

    override val stateUpdates: o_2<*>
        get() = state.stateUpdates

    override fun addListener(listener: StateListener) = state.addListener(listener)

    override fun removeListener(listener: StateListener) = state.removeListener(listener)
}
