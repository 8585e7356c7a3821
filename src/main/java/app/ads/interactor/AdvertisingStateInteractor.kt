/*
 * Implements a generic StateStore that keeps one single-slot channel of results per key, plus any
 * params still waiting for a result. setState stores the params and registers a listener with the
 * dependency; when a result arrives, the params are dropped and the result is pushed into that
 * key's channel. stateFlow and flowFor read from those channels. As an InteractorHolder, getState
 * exports both maps through the repository, and dispatch rebuilds them from a StateSnapshot, but
 * only once after each getState.
 */
package app.ads.interactor

import app.domain.repository.CategoryRepositorySource
import app.startup.data.InteractorHost
import app.startup.data.InteractorState
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.receiveAsFlow
import java.util.HashMap
import java.util.concurrent.atomic.AtomicBoolean

class AdvertisingStateInteractor<KEY : StateStore.StateKey, RESULT : StateStore.StateResult> constructor(
    private val dependency: Dependency<KEY, RESULT>,
    private val parcelizeRepository: CategoryRepositorySource

) : StateStore<KEY, RESULT>, InteractorHost.InteractorHolder<InteractorState> {

    /**
     * dispatch reads this shape back. Keys and results are stored as strings and mapped back
     * through the dependency.
     */
    interface StateSnapshot : InteractorState {
        val entries: List<StateEntryData>
        val paramEntries: List<ParamEntry>
    }

    interface StateEntryData : InteractorState {
        val key: String
        val result: String
        val params: InteractorState
    }

    interface ParamEntry : InteractorState {
        val key: String
        val params: InteractorState
    }

    /**
     * The dependency supplies the default result, delivers real results through observeState, and
     * converts stored strings back to keys and results. A null return means the name is not known.
     */
    interface Dependency<KEY : StateStore.StateKey, RESULT : StateStore.StateResult> {
        fun defaultResult(): RESULT
        fun observeState(key: KEY, listener: (RESULT) -> Unit)
        fun keyOf(value: String): KEY?
        fun resultOf(value: String): RESULT?
        fun listen(interactor: InteractorHost.InteractorHolder<InteractorState>)
    }

    data class State<RESULT, PARAMS : InteractorState> constructor(
        override val result: RESULT,
        override val params: PARAMS?
    ) : StateStore.StateEntry<RESULT, PARAMS>

    /**
     * With capacity 1 and DROP_OLDEST, an offer does not fail for a full buffer, and only the
     * newest element waits for a collector.
     */
    class StateChannel<T>(
        private val channel: Channel<T> = Channel<T>(1, BufferOverflow.DROP_OLDEST)
    ) : Channel<T> by channel {

        /**
         * This mirrors the last offered element until a collector starts. dispatch uses null here
         * to mean the key has no result yet.
         */
        var value: T? = null

        override fun offer(element: T): Boolean {
            value = element
            return channel.offer(element)
        }

        // The cached value is dropped as soon as a collector starts.
        fun asFlow(): Flow<T> =
            receiveAsFlow().onStart { value = null }
    }

    /**
     * Params recorded by setState stay here until the dependency reports a result for that key.
     */
    private val states: MutableMap<KEY, StateChannel<State<RESULT, InteractorState>>> = HashMap()
    private val params: MutableMap<KEY, InteractorState?> = HashMap()
    // Restoring is allowed only after the state has been taken with getState().
    private val pending: AtomicBoolean = AtomicBoolean(true)

    private fun entryFor(
        key: KEY, nullify: Boolean
    ): StateChannel<State<RESULT, InteractorState>> {
        // Replacing the channel discards any buffered element and cached value. Collectors of the
        // old channel receive nothing sent after this.
        if (nullify) {
            states[key] = StateChannel()
        }
        return states.getOrPut(key) { StateChannel() }
    }

    fun flowFor(key: KEY, anyResult: Boolean): Flow<RESULT> =
        stateFlow<InteractorState>(key, anyResult).map { data -> data.result }

    override fun <PARAMS : InteractorState> stateFlow(
        key: KEY,
        anyResult: Boolean
    ): Flow<StateStore.StateEntry<RESULT, PARAMS>> {
        // When anyResult is false, the key gets a fresh channel and entries holding the default
        // result are filtered out. For example, a key restored by dispatch with only params, and
        // so given the default, is not emitted. When anyResult is true, the existing channel is
        // kept, so an already buffered entry is delivered.
        return entryFor(key, !anyResult)
            .asFlow()
            .filter { anyResult || it.result != dependency.defaultResult() }
            .map { data -> State(data.result, data.params as? PARAMS) }
    }

    override fun <T : InteractorState> setState(key: KEY, value: T?) {
        params[key] = value
        // Each result the dependency reports is pushed with the value captured at this call, after
        // the pending params are removed.
        dependency.observeState(key) { result ->
            params.remove(key)
            entryFor(key, false).also {
                it.value = State(result, value)
                it.offer(it.value!!)
            }
        }
    }

    /**
     * This registers the key again without params, so the next result arrives with null params.
     */
    fun reset(key: KEY) {
        setState<InteractorState>(key, null)
    }

    override fun <R : InteractorState> dispatch(state: R) {
        // The flag starts true, so a dispatch before any getState does nothing. A successful
        // restore sets it back to true, so one getState permits one restore.
        if (pending.compareAndSet(false, true)) {
            (state as? StateSnapshot)?.apply {
                entries.forEach {
                    // Entries whose key or result name no longer maps are skipped.
                    val key = dependency.keyOf(it.key) ?: return@forEach
                    val result = dependency.resultOf(it.result) ?: return@forEach
                    entryFor(key, false).also { s ->
                        s.value = State(result, it.params)
                        s.offer(s.value!!)
                    }
                }

                // Restored params overwrite any already held for the same key.
                paramEntries.forEach { param ->
                    val key = dependency.keyOf(param.key) ?: return@forEach
                    params[key] = param.params
                }
                // Keys that have params but no restored result get the default result.
                params.forEach { entry ->
                    if (entryFor(entry.key, false).value == null) {
                        entryFor(entry.key, false).also { s ->
                            s.value = State(dependency.defaultResult(), entry.value)
                            s.offer(s.value!!)
                        }
                    }
                }
            }
        }
    }

    /**
     * Clearing the flag lets the next dispatch restore. The repository combines the current
     * channels and pending params into the exported state.
     */
    override fun getState(): InteractorState {
        pending.set(false)
        return parcelizeRepository.combine(states, params)
    }
}
