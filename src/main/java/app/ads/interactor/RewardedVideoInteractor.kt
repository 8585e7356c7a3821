/*
 * Keeps rewarded video state in an AdvertisingStateInteractor keyed by AdKey with AdState results,
 * and serves as that store's Dependency itself. When the store asks for a key, observeState shows
 * the ad and maps both the immediate show result and the later completion callback to AdState
 * values. Clicked items go into the store unchanged, and observeResult returns the store's flow
 * for a key. init registers the store with the host under REWARDED_VIDEO_INTERACTOR through
 * listen.
 */
package app.ads.interactor

import ads.view.AdManager
import app.ads.interactor.AdvertisingInteractor.AdKey
import app.ads.interactor.AdvertisingInteractor.AdState
import app.ads.interactor.AdvertisingStateInteractor.Dependency
import app.ads.interactor.StateStore.StateEntry
import app.core.RequestProvider
import app.startup.data.InteractorHost
import app.startup.data.InteractorHost.InteractorHolder
import app.startup.data.InteractorHost.InteractorType
import app.startup.data.InteractorState
import app.domain.repository.CategoryRepositorySource
import app.info.model.AnalyticsTracker
import kotlinx.coroutines.flow.Flow

class RewardedVideoInteractor(
    private val savedStateDataSource: InteractorHost,
    private val rewardedVideoManager: AdManager,
    private val parcelizeRepository: CategoryRepositorySource,
    private val analytics: AnalyticsTracker,
    private val dispatchers: RequestProvider,
) : AdvertisingInteractor, Dependency<AdKey, AdState> {
    /**
     * This class is its own Dependency, so the store calls back into listen, resultOf, keyOf and
     * observeState below.
     */
    private val statesStore = AdvertisingStateInteractor<AdKey, AdState>(this, parcelizeRepository)

    override fun listen(stateHolder: InteractorHolder) {
        savedStateDataSource.register(InteractorType.REWARDED_VIDEO_INTERACTOR, stateHolder)
    }

    /**
     * An unknown label maps to null; a duplicated label would resolve to the first entry declared.
     */
    override fun resultOf(value: String): AdState? = AdState.values().firstOrNull { it.label == value }
    override fun keyOf(value: String): AdKey? = AdKey.values().firstOrNull { it.label == value }
    override fun defaultResult(): AdState = AdState.RESTORED
    override fun observeState(key: AdKey, lambda: (AdState) -> Unit) {
        // Callbacks for a different position are ignored, so a shared manager cannot report
        // another placement's result into this key.
        val result = rewardedVideoManager.show(key.label) { pos, success ->
            if (pos == key.label) {
                if (success) {
                    lambda(AdState.COMPLETED)
                } else {
                    lambda(AdState.CLOSED)
                }
            }
        }
        // The show result is an enum; entries 1..3 are failures, entry 4 means ads are disabled.
        when (result.ordinal) {
            // Ordinal 0 and any ordinal above 4 report nothing here, so the outcome then comes
            // only from the callback.
            1, 2, 3 -> {
                lambda(AdState.FAIL)
            }

            4 -> {
                lambda(AdState.NO_ADS)
            }
        }
    }

    /**
     * Unlike the interstitial interactor, the item is stored without repository packing, and no
     * metric is launched.
     */
    override fun storeClickedImage(key: AdKey, item: InteractorState) {
        statesStore.setState(key, item)
    }

    override fun observeResult(key: AdKey, subscribeIfAbsent: Boolean): Flow<StateEntry<AdState, InteractorState>> =
        statesStore.stateFlow(key, subscribeIfAbsent)

    override fun init() {
        listen(statesStore)
    }
}
