package app.startup

import app.advertising.AdvertisingModule.AdPresenter
import app.command.AdConfigDataRetrievalCommand
import app.startup.repository.SettingsStore
import app.startup.repository.SubscriptionRepository
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch

class PremiumInteractor(
    private val settingsRepository: SettingsStore,
    private val subscriptionRepository: SubscriptionRepository,
    internal val advertisingManager: AdPresenter,
    internal val adConfigDataRetrievalCommand: Provider<AdConfigDataRetrievalCommand>
) : ScopedInitializer {
    /**
     * True when either the subscription is premium or consent is set. combine waits until both
     * sources have emitted once.
     */
    val hasPremiumFlow: Flow<Boolean> = combine(
        subscriptionRepository.observePremiumState(),
        settingsRepository.observeConsent()
    ) { subscriptionState, consent ->
        subscriptionState.isPremium || consent
    }
    override fun start(coroutineScope: CoroutineScope) {
        coroutineScope.launch {
            // drop(1) skips the startup value, so only later changes act. Example: false, false,
            // true, false becomes false, true, false after distinct, then true, false after drop.
            hasPremiumFlow
                .distinctUntilChanged()
                .drop(1)
                .collect(PremiumCollector(this@PremiumInteractor))
        }
    }
}
