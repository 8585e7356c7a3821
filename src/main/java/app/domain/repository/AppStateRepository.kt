/*
 * Passes lifecycle initialization, listener registration, the current state and the state flow
 * straight through to the injected StateOwner. It also offers that same flow translated into ad
 * states through getStates.
 */
package app.domain.repository

import app.ads.mediation.api.AdModule
import app.state.StateOwner
import app.state.StateStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AppStateRepository(
    private val appStateService: StateOwner
) : ActivityStateHolder, StateStore {

    /**
     * This is built once, during construction. It works because appStateService is assigned from
     * the constructor before this initializer runs. Inside the class, the call stateFlow()
     * resolves to the method, not to this property of the same name.
     */
    private val stateFlow: Flow<AdModule.AdStateHolder.AdState> =
        MappedStateFlow(stateFlow())

    override fun initialize(scope: CoroutineScope) {
        appStateService.initialize(scope)
    }

    override fun removeListener(listener: StateStore.StateListener) {
        appStateService.removeListener(listener)
    }

    override fun addListener(listener: StateStore.StateListener) {
        appStateService.addListener(listener)
    }

    override fun currentState(): StateStore.LifecycleState {
        return appStateService.currentState()
    }

    override fun stateFlow(): Flow<StateStore.LifecycleState> = appStateService.stateFlow()

    override fun getStates(): Flow<AdModule.AdStateHolder.AdState> {
        return stateFlow
    }

    /**
     * This is a hand-written map over the upstream flow. Each collect wraps the caller's
     * collector, so every collector subscribes to the StateOwner flow on its own.
     */
    private class MappedStateFlow(
        private val upstream: Flow<StateStore.LifecycleState>
    ) : Flow<AdModule.AdStateHolder.AdState> {

        override suspend fun collect(collector: FlowCollector<AdModule.AdStateHolder.AdState>) {
            upstream.collect(MappedStateCollector(collector))
        }

        private class MappedStateCollector(
            private val downstream: FlowCollector<AdModule.AdStateHolder.AdState>
        ) : FlowCollector<StateStore.LifecycleState> {

            override suspend fun emit(value: StateStore.LifecycleState) {
                // Only ACTIVE maps to RESUMED. Every other lifecycle state becomes PAUSED.
                val mappedState = when (value) {
                    StateStore.LifecycleState.ACTIVE -> AdModule.AdStateHolder.AdState.RESUMED
                    else -> AdModule.AdStateHolder.AdState.PAUSED
                }
                downstream.emit(mappedState)
            }
        }
    }
}
