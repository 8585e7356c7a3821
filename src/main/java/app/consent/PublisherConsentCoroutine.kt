/*
 * Turns the GDPR manager's state into a flow of publisher-consent values. While the manager is
 * idle or integrating, Default(false) is emitted; once consent is given, refused or shown, the
 * manager's final consent-state flow is followed instead. Each consent state then maps to
 * Default(false), to the CMP adapter's active flag, or to a value derived from remote config.
 * flatMapLatest is used at both levels, so a newer upstream state cancels the inner flow chosen
 * for the previous one.
 */
package app.consent

import app.consent2.GdprManager.ConsentValue
import app.consent2.GdprManager.ManagerState
import app.consent2.ConsentModule.RemoteConfig
import app.consent2.ConsentState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf

class PublisherConsentCoroutine(private val gdprManager: GdprManager) {

    fun getPublisherHaveConsent(stateFlow: Flow<ManagerState>): Flow<ConsentValue<Boolean>> {
        return stateFlow.flatMapLatest { managerState ->
            when (managerState) {
                ManagerState.Idle, ManagerState.Integration -> flowOf(ConsentValue.Default(false))
                ManagerState.ConsentGiven, ManagerState.ConsentNotGiven, ManagerState.ConsentShown -> ConsentSwitchCoroutine(gdprManager).switch(
                    gdprManager.finalStateFlow.asFlow())
            }
        }
    }

    // Publisher consent holds while GDPR does not apply
    private class ConsentMappedFlow(
        private val upstream: Flow<RemoteConfig>
    ) : Flow<ConsentValue.Actual<Boolean>> {

        /**
         * Each collect subscribes to the upstream afresh and wraps the downstream collector, so
         * every RemoteConfig is converted as it arrives.
         */
        override suspend fun collect(collector: FlowCollector<ConsentValue.Actual<Boolean>>) {
            upstream.collect(ConsentFilterCollector(collector))
        }

        private class ConsentFilterCollector(
            private val downstream: FlowCollector<ConsentValue.Actual<Boolean>>
        ) : FlowCollector<RemoteConfig> {

            override suspend fun emit(value: RemoteConfig) {
                // Example: a config with gdprApplicable true emits Actual(false); false emits
                // Actual(true).
                downstream.emit(ConsentValue.Actual(!value.gdprApplicable))
            }
        }
    }

    private class ConsentSwitchCoroutine(private val gdprManager: GdprManager) {

        fun switch(stateFlow: Flow<ConsentState>): Flow<ConsentValue<Boolean>> {
            return stateFlow.flatMapLatest { consentState ->
                when (consentState) {
                    ConsentState.Idle, ConsentState.Refresh, ConsentState.RemoteConfigError -> flowOf(ConsentValue.Default(false))
                    // The adapter is read once, when this state arrives; a later change to its
                    // active flag is not seen until the next consent state.
                    ConsentState.CmpStart, ConsentState.ConsentCheckupComplete, ConsentState.CmpShown -> flowOf(ConsentValue.Actual(gdprManager.cmpAdapter.isCmpActive()))
                    ConsentState.RemoteConfigSuccess, ConsentState.ConsentStatus -> {
                        ConsentMappedFlow(gdprManager.consentStateFlow.asFlow())
                    }
                }
            }
        }
    }
}
