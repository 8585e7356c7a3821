/*
 * Maps a manager state to a flow of StateValue<Boolean> holding one ad network's consent and
 * collects it into the collector. CurrentValue(false) is used while the adapter's answer is not
 * available. FinalValue carries the adapter's vendor decision or is derived from the GDPR flag.
 */
package app.consent

import app.consent.ConsentManager.ManagerState
import app.consent2.AdNetwork
import app.consent2.ConsentState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

/**
 * Manager state -> vendor consent state flow
 * */
class VendorConsentFlow(
    private val manager: ConsentManager,
    private val source: AdNetwork
) :
    suspend (FlowCollector<ConsentManager.StateValue<Boolean>>, ManagerState) -> Unit {

    override suspend fun invoke(collector: FlowCollector<ConsentManager.StateValue<Boolean>>, state: ManagerState) {
        when (state) {
            // Before CMP setup finishes, the vendor is reported as not consented.
            ManagerState.INITIALIZED, ManagerState.IN_PROGRESS -> {
                flowOf(
                    ConsentManager.StateValue.CurrentValue(false)
                )
            }

            // Error and skipped manager states still follow finalStateFlow, unlike the
            // consent-string mapping, which emits one empty string for them.
            ManagerState.CMP_INITIALIZED, ManagerState.ERROR, ManagerState.CMP_SKIPPED -> manager.finalStateFlow.asFlow().flatMapLatest {
                when (it) {
                    ConsentState.INITIALIZED, ConsentState.REMOTE_CONFIG_ERROR, ConsentState.DENIED -> flowOf(
                        ConsentManager.StateValue.CurrentValue(false)
                    )

                    // The ad network is first resolved to the adapter's vendor value through
                    // vendorResolver, and the adapter then decides consent for it.
                    ConsentState.REMOTE_CONFIG_LOADED, ConsentState.REMOTE_CONFIG_CHANGED, ConsentState.GRANTED -> flowOf(
                        ConsentManager.StateValue.FinalValue(
                            manager.cmpAdapter.hasVendorConsent(
                                manager.cmpAdapter.vendorResolver.resolveVendor(source)
                            )
                        )
                    )

                    // Consent holds exactly when GDPR does not apply, so gdprApplies=false gives
                    // FinalValue(true). A new value is emitted on every consentStateFlow update.
                    ConsentState.CMP_SKIPPED, ConsentState.CMP_INITIALIZED -> manager.consentStateFlow.asFlow().map {
                        ConsentManager.StateValue.FinalValue(!it.gdprApplies)
                    }
                }
            }
        }.collect(collector)
    }
}
