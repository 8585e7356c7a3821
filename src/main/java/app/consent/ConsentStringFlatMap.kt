/*
 * Picks a flow of consent strings for the given manager state and collects it into the collector.
 * Only CMP_INITIALIZED yields strings that track later changes to the final consent state.
 */
package app.consent

import app.consent.ConsentManager.ManagerState
import app.consent2.ConsentState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf

/**
 * Manager state -> CMP consent string flow
 * */
class ConsentStringFlatMap(private val manager: ConsentManager) :
    suspend (FlowCollector<String>, ManagerState) -> Unit {
    /**
     * Suspends for as long as the chosen flow keeps emitting. For CMP_INITIALIZED, it keeps
     * collecting while finalStateFlow emits.
     */
    override suspend fun invoke(collector: FlowCollector<String>, state: ManagerState) {
        when (state) {
            // States before CMP setup emit nothing, so no consent string is reported yet.
            ManagerState.INITIALIZED, ManagerState.IN_PROGRESS -> emptyFlow<String>()
            ManagerState.CMP_INITIALIZED,
            -> {
                // Re-read the consent string whenever the consent state changes.
                manager.finalStateFlow.asFlow().flatMapLatest {
                    when (it) {
                        ConsentState.INITIALIZED, ConsentState.REMOTE_CONFIG_ERROR, ConsentState.DENIED -> emptyFlow<String>()

                        // A null string from the adapter becomes an empty string, so this branch
                        // always hands collectors a non-null value.
                        ConsentState.REMOTE_CONFIG_LOADED, ConsentState.REMOTE_CONFIG_CHANGED, ConsentState.GRANTED ->
                            flowOf(manager.cmpAdapter.getConsentString() ?: "")

                        ConsentState.CMP_SKIPPED, ConsentState.CMP_INITIALIZED -> flowOf("")
                    }
                }
            }

            // A failed or skipped CMP reports a single empty string.
            ManagerState.ERROR,
            ManagerState.CMP_SKIPPED -> flowOf("")
        }.collect(collector)
    }
}
