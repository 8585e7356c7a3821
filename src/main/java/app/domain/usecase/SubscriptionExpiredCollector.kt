/*
 * Maps each premium state to its isExpired flag and emits it to the downstream collector, keeping
 * arrival order.
 */
package app.domain.usecase

import app.domain.repository.SubscriptionRepository
import kotlinx.coroutines.flow.FlowCollector

internal class SubscriptionExpiredCollector(
    private val downstream: FlowCollector<Boolean>,
) : FlowCollector<SubscriptionRepository.PremiumState> {

    override suspend fun emit(value: SubscriptionRepository.PremiumState) {
        downstream.emit(value.isExpired)
    }
}
