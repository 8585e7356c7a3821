package app.domain.usecase

import app.domain.repository.SubscriptionRepository

/**
 * Holds the subscription repository used to tell whether a premium subscription has expired.
 */
class SubscriptionWasExpiredUseCase(
    private val subscriptionRepository: SubscriptionRepository,
)
