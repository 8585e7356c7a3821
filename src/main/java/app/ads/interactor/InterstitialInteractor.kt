/*
 * Holds interstitial ad state in an AdvertisingStateInteractor keyed by StateEvent with AdResult
 * results, and links that store to the interstitial loader and the host through an anonymous
 * Dependency bridge. Each setter or reset method first launches submitMetric for its key, then
 * writes a payload built by parcelizeRepository, or resets the key. Each observe method returns
 * the store's flow for a fixed or given key, so a write and its matching read share one key. init
 * hands the store to the bridge's listen, which registers it with the host under
 * INTERSTITIAL_INTERACTOR. Show outcomes other than Idle go to analytics through
 * SubmitFailedToAnalyticsJob.
 */
package app.ads.interactor

import ads.view.AdLoadState
import ads.view.AdLoader2
import app.ads.interactor.AdvertisingController.AdResult
import app.ads.interactor.AdvertisingController.Countable
import app.ads.interactor.AdvertisingController.StateEvent
import app.ads.interactor.AdvertisingController.TaggedParams
import app.ads.interactor.AdvertisingController.Timestamped
import app.ads.interactor.AdvertisingStateInteractor.Dependency
import app.ads.interactor.StateStore.StateEntry
import app.ads.interactor.StateStore.StateKey
import app.ads.interactor.StateStore.StateResult
import app.core.RequestProvider
import app.startup.data.InteractorHost
import app.startup.data.InteractorHost.InteractorHolder
import app.startup.data.InteractorHost.InteractorType
import app.startup.data.InteractorState
import app.domain.repository.CategoryRepositorySource
import app.info.model.AnalyticsTracker
import app.network2.NetworkMonitor
import app.network2.NetworkMonitor.NetworkState
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class InterstitialInteractor(
    private val interstitialManager: AdLoader2,
    private val savedStateDataSource: InteractorHost,
    private val parcelizeRepository: CategoryRepositorySource,
    internal val analytics: AnalyticsTracker,
    private val networkManager: NetworkMonitor,
    private val dispatchers: RequestProvider,
) : AdvertisingController {
    /**
     * Bridge the store calls back into: it registers with the host, maps saved labels back to enum
     * entries and shows the ad for a key.
     */
    private val adsStateBridge = object : Dependency<StateEvent, AdResult> {
        override fun listen(stateHolder: InteractorHolder) {
            savedStateDataSource.register(InteractorType.INTERSTITIAL_INTERACTOR, stateHolder)
        }

        // Label lookups return null for an unknown label; if two entries shared a label, the first
        // in declaration order would win.
        override fun resultOf(value: String): AdResult? = AdResult.values().firstOrNull { it.label == value }
        override fun keyOf(value: String): StateEvent? = StateEvent.values().firstOrNull { it.label == value }
        override fun defaultResult(): AdResult = AdResult.RESTORED
        override fun observeState(key: StateEvent, lambda: (AdResult) -> Unit) {
            // The callback reports SHOWN whatever position it receives, so a show that completes
            // later reaches the store through this callback.
            val result = interstitialManager.showAd(key.label) { pos ->
                lambda(AdResult.SHOWN)
            }
            // Idle gives no immediate outcome, so only the callback above can report a result.
            if (result !is AdLoadState.Idle) {
                when (result) {
                    AdLoadState.Ready,
                    AdLoadState.Closed,
                    AdLoadState.Shown,
                    is AdLoadState.DelayFromPreviousAd,
                    AdLoadState.Error,
                    AdLoadState.NoLoader,
                    AdLoadState.Loading,
                    -> {
                        // Every other state reports SKIPPED at once, then reports the reason to
                        // analytics on a separate coroutine.
                        lambda(AdResult.SKIPPED)
                        if (result !is AdLoadState.Idle) {
                            // The ref starts at 0, and the job writes it only for
                            // DelayFromPreviousAd, so every other reason is tracked with a
                            // duration of 0.
                            val durationMs = Ref.LongRef()
                            // Launched in the provider's scope with no explicit context, unlike
                            // submitMetric, which also passes dispatchers.context().
                            dispatchers.scope().launch {
                                SubmitFailedToAnalyticsJob(this@InterstitialInteractor, result, durationMs, key).run()
                            }
                        }
                    }

                    AdLoadState.Idle -> Unit
                }
            }
        }
    }

    /**
     * The store reads and writes through the bridge and builds its payloads with the same
     * repository this class uses.
     */
    private val stateManager = AdvertisingStateInteractor<StateEvent, AdResult>(adsStateBridge, parcelizeRepository)

    /**
     * The clicked item and tag are packed by the repository before they are stored, and the metric
     * launch starts before the write.
     */
    override fun saveState(placement: StateEvent, clickedImageItem: InteractorState, tag: String?) {
        submitMetric(placement)
        stateManager.setState(placement, parcelizeRepository.parcelizeImageItem(clickedImageItem, tag))
    }

    override fun observeGameState(placement: StateEvent, subscribeIfAbsent: Boolean): Flow<StateEntry<AdResult, TaggedParams>> =
        stateManager.stateFlow(placement, subscribeIfAbsent)

    /**
     * The level goes under BONUS_HINT, which observeAdsResult reads back.
     */
    override fun setLevel(level: Int) {
        submitMetric(StateEvent.BONUS_HINT)
        stateManager.setState(StateEvent.BONUS_HINT, parcelizeRepository.parcelizeCount(level))
    }

    /**
     * Resets LEVEL_POSTPONED, the key observeShown watches.
     */
    override fun markStarted() {
        submitMetric(StateEvent.LEVEL_POSTPONED)
        stateManager.reset(StateEvent.LEVEL_POSTPONED)
    }

    /**
     * The count goes under BONUS_BUCKET, which observeAdStatus reads back.
     */
    override fun setCount(count: Int) {
        submitMetric(StateEvent.BONUS_BUCKET)
        stateManager.setState(StateEvent.BONUS_BUCKET, parcelizeRepository.parcelizeCount(count))
    }

    override fun clearState() {
        submitMetric(StateEvent.FROM_CONTINUE_POPUP_TO_MENU)
        stateManager.reset(StateEvent.FROM_CONTINUE_POPUP_TO_MENU)
    }

    override fun observeAdStatus(subscribeIfAbsent: Boolean): Flow<StateEntry<AdResult, Countable>> =
        stateManager.stateFlow(StateEvent.BONUS_BUCKET, subscribeIfAbsent)

    override fun observeShown(subscribeIfAbsent: Boolean): Flow<AdResult?> =
        stateManager.flowFor(StateEvent.LEVEL_POSTPONED, subscribeIfAbsent)

    /**
     * The time goes under LEVEL_COMPLETE, which observeEvents reads back.
     */
    override fun setLastShown(time: Long) {
        submitMetric(StateEvent.LEVEL_COMPLETE)
        stateManager.setState(StateEvent.LEVEL_COMPLETE, parcelizeRepository.parcelizeTime(time))
    }

    override fun init() {
        adsStateBridge.listen(stateManager)
    }

    /**
     * Resets LEVEL_START, the key observeRestored watches.
     */
    override fun pause() {
        submitMetric(StateEvent.LEVEL_START)
        stateManager.reset(StateEvent.LEVEL_START)
    }

    override fun resume() {
        submitMetric(StateEvent.FROM_CONTINUE_POPUP_TO_GAME)
        stateManager.reset(StateEvent.FROM_CONTINUE_POPUP_TO_GAME)
    }

    override fun observeRestored(subscribeIfAbsent: Boolean): Flow<AdResult?> =
        stateManager.flowFor(StateEvent.LEVEL_START, subscribeIfAbsent)

    override fun observeAdsResult(subscribeIfAbsent: Boolean): Flow<StateEntry<AdResult, Countable>> =
        stateManager.stateFlow(StateEvent.BONUS_HINT, subscribeIfAbsent)

    override fun clearAll() {
        submitMetric(StateEvent.GAME_END_TO_GALLERY)
        stateManager.reset(StateEvent.GAME_END_TO_GALLERY)
    }

    override fun observeLevel(placement: StateEvent, subscribeIfAbsent: Boolean): Flow<AdResult?> =
        stateManager.flowFor(placement, subscribeIfAbsent)

    override fun observeEvents(subscribeIfAbsent: Boolean): Flow<StateEntry<AdResult, Timestamped>> =
        stateManager.stateFlow(StateEvent.LEVEL_COMPLETE, subscribeIfAbsent)

    override fun markCompleted(key: StateEvent) {
        submitMetric(key)
        stateManager.reset(key)
    }

    // Replaces the given reason with "No_Internet" when the device is offline.
    suspend fun checkNoInternet(result: String): String {
        // Only the first state emitted is used; Flow.first throws NoSuchElementException if
        // networkStates yields nothing.
        val networkState = networkManager.networkStates()
            .asFlow()
            .first()
        return if (networkState == NetworkState.DISCONNECTED) {
            "No_Internet"
        } else {
            result
        }
    }

    /**
     * Runs asynchronously, so the store write that follows does not wait for it; the placement
     * label is passed to analytics.setUserId.
     */
    private fun submitMetric(placement: StateEvent) {
        dispatchers.scope().launch(dispatchers.context()) {
            analytics.setUserId(placement.label)
        }
    }
}
