package app.consent

import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards each consent string to the manager's consent string channel.
 */

class ConsentStringSink(private val manager: ConsentManager) : FlowCollector<String> {
    /**
     * Every string is forwarded unchanged, including the empty placeholders emitted upstream.
     */
    override suspend fun emit(value: String) {
        manager.consentStringFlow.offer(value)
    }
}
