/*
 * Generic contract for storing results by key. setState attaches optional params to a key, and
 * stateFlow streams result entries carrying those params, cast to the caller's requested type.
 * Keys and results are identifiable items.
 */
package app.ads.interactor

import app.startup.data.InteractorState
import app.startup.data.IdentifiableItem
import kotlinx.coroutines.flow.Flow

interface StateStore<KEY : StateStore.StateKey, RESULT : StateStore.StateResult> {
    interface StateKey : IdentifiableItem
    interface StateResult : IdentifiableItem
    interface StateEntry<out RESULT, out PARAMS : InteractorState> {
        val result: RESULT
        val params: PARAMS?
    }

    fun <PARAMS : InteractorState> stateFlow(key: KEY, once: Boolean): Flow<StateEntry<RESULT, PARAMS>>
    fun <T : InteractorState> setState(key: KEY, value: T?)
}
