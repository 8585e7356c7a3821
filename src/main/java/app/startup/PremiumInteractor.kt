package app.startup

import ads.view.AdPresenter
import app.command.AdConfigDataRetrievalCommand
import com.garvolor.colorbynumber.domain.repository.ISubscriptionRepository
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * Makes the ads follow the user's premium during the session (started with the app's start):
 * premium bought stops the ads, premium lost runs the ad config command again.
 */
class PremiumInteractor(
    private val subscriptionRepository: ISubscriptionRepository,
    internal val advertisingManager: Provider<AdPresenter>,
    internal val adConfigDataRetrievalCommand: Provider<AdConfigDataRetrievalCommand>
) : ScopedInitializer {
    /**
     * True while the stored subscription is active (the premium the ad config command checks):
     * the stored one first (none stored, or an unreadable one: false), then every one saved.
     */
    val hasPremiumFlow: Flow<Boolean> = flow {
        emit(subscriptionRepository.getActiveSubscription().getOrNull()?.orElse(null)?.isSubscribed == true)
        emitAll(subscriptionRepository.activeSubscriptionFlow.map { it.isSubscribed })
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
