/*
 * Turns the consent manager's state into a flow of booleans saying whether GDPR applies. Early
 * states emit nothing, error and input states emit one snapshot, and READY follows the
 * controller's final consent states through InnerFlatMapLatest.
 */
package app.consent

import app.consent.ConsentManager2.ManagerState
import app.consent2.ConsentState
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.take

@FlowPreview
@InternalCoroutinesApi
internal class ChannelFlatMapLatest(private val controller: ConsentManager2) {

    /**
     * Maps one final ConsentState to booleans. A new instance is made for each state the READY
     * branch receives.
     */
    private inner class InnerFlatMapLatest {

        @FlowPreview
        fun transform(gdprState: ConsentState): Flow<Boolean> {
            return when (gdprState) {
                // Emitting nothing here means flatMapLatest produces no value until a later state
                // arrives.
                ConsentState.CREATED -> emptyFlow()

                ConsentState.INITIALIZING -> emptyFlow()

                // The dialog states report whether the CMP adapter is initialized.
                ConsentState.DIALOG_OPENED,
                ConsentState.DIALOG_CLOSED ->
                    flowOf(controller.cmpAdapter.isInitialized())

                ConsentState.GDPR_APPLIES_TRUE -> flowOf(true)

                ConsentState.GDPR_APPLIES_FALSE -> flowOf(false)

                // Keeps following consentStateFlow, emitting each gdprApplicable until the next
                // final state cancels this inner flow.
                ConsentState.GDPR_APPLIES_TRUE_WITH_STRING,
                ConsentState.GDPR_APPLIES_FALSE_WITH_STRING ->
                    controller.consentStateFlow.asFlow().map { it.gdprApplicable }
            }
        }
    }

    @FlowPreview
    suspend fun transform(managerState: ManagerState): Flow<Boolean> {
        return when (managerState) {
            ManagerState.CREATED -> emptyFlow()

            ManagerState.INITIALIZING -> emptyFlow()

            ManagerState.READY ->
                controller.finalStateFlow.asFlow().flatMapLatest { InnerFlatMapLatest().transform(it) }

            // take(1).first() suspends until consentStateFlow yields a value, and later changes
            // are not seen.
            ManagerState.USER_INPUT_REQUIRED,
            ManagerState.ERROR ->
                flowOf(controller.consentStateFlow.asFlow().take(1).first().gdprApplicable)
        }
    }
}
