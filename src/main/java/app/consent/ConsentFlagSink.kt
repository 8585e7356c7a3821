/*
 * Forwards each collected Boolean into the manager's consentGivenFlow by calling offer.
 */
package app.consent

import kotlinx.coroutines.flow.FlowCollector

class ConsentFlagSink(private val manager: ConsentManager) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        manager.consentGivenFlow.offer(value)
    }

}
