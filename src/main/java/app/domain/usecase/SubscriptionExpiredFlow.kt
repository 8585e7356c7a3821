/*
 * Boolean Flow of subscription expiry; every collect starts a fresh upstream collection, which a
 * new SubscriptionExpiredCollector narrows to isExpired.
 */
package app.domain.usecase

import app.domain.repository.SubscriptionRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SubscriptionExpiredFlow(
    private val upstream: Flow<SubscriptionRepository.PremiumState>,
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(SubscriptionExpiredCollector(collector))
    }
}
