package app.domain.usecase

import app.domain.repository.SettingsStore
import app.domain.repository.SubscriptionRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

/**
 * Observes whether the user currently holds premium, either through the subscription state
 * or through the flag stored in the settings.
 */
class HasPremiumUseCase(
    private val settingsRepository: SettingsStore,
    private val subscriptionRepository: SubscriptionRepository,
) {

    /**
     * Emits only after both sources have emitted once. The result is true if either the
     * subscription is premium or the observeConsent value is true.
     */
    fun observePremium(): Flow<Boolean> = combine(
        subscriptionRepository.observePremiumState(),
        settingsRepository.observeConsent(),
    ) { subscriptionState, premium ->
        subscriptionState.isPremium || premium
    }
}
