/*
 * Runs a coloring game scene's actions: fill and find-next-shape clicks, the outcomes of the rate
 * dialog, preview saving and bonus picture counting. Each click first checks loadingState, then
 * premium status; premium users act through gameLogic directly, others spend bucket or hint counts
 * through gameBonusInteractor, and when none remain the scene navigation is started or stopped.
 * Rate dialog handlers wait for a fully colored snapshot before reporting its id. Conflated
 * channels hold the rewarded and loading flags, and atomic flags guard preview saving and cleanup.
 */
package com.dorratro.app.domain.interactor.gamescene

import app.info.model.AnalyticsTracker
import app.domain.device.DeviceInfo
import app.image.bytes.BytesLoader
import app.image.bytes.BytesProcessor
import app.ads.interactor.AdvertisingController
import app.reward.bonus.GameBonusInteractor
import app.config.remote.RemoteConfigSource
import com.dorratro.app.domain.interactor.gamescene.GameSceneState.GameSceneSnapshot
import com.dorratro.app.domain.model.SavedImagePortion
import app.store.CategoryType
import app.infosystem.BooleanGate
import app.domain.repository.AppSessionStore
import app.domain.repository.CounterSource
import app.domain.repository.GamePlayDataRepositoryImpl
import app.domain.repository.LocalConfigStore
import app.domain.repository.ResourceProvider
import app.domain.repository.SessionData
import com.dorratro.app.domain.repository.SettingsStore
import app.startup.data.ClockRepository
import app.startup.data.SettingsKey
import app.domain.usecase.HasPremiumUseCase
import app.core.RequestProvider
import dagger.Lazy
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ConflatedBroadcastChannel
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch

class GameSceneFragmentInteractor(
    private val dispatchers: RequestProvider,
    private val router: GameTimerListener,
    private val imageRepository: AppSessionStore,
    private val gameLogic: GameSceneDataSource,
    private val settingsRepository: SettingsStore,
    private val resourceRepository: ResourceProvider,
    private val pictureRenderer: DrawingLoadListener,
    private val gameSceneNavigation: Lazy<ColoringSceneCallbacks>,
    private val analytics: AnalyticsTracker,
    private val interstitialInteractor: AdvertisingController,
    private val remoteConfigInteractor: RemoteConfigSource,
    private val gamePlayDataRepository: GamePlayDataRepositoryImpl,
    private val hasPremiumUseCase: HasPremiumUseCase,
    private val gameSceneRepository: CounterSource,
    private val rateUsManager: BooleanGate,
    private val categoryRepository: LocalConfigStore,
    private val gameBonusInteractor: GameBonusInteractor,
    private val previewImageMaker: BytesProcessor,
    private val completedImageMaker: BytesLoader,
    private val deviceService: DeviceInfo,
    private val dateTimeProvider: ClockRepository,
    private val appSessionRepository: SessionData,
) {
    /**
     * Starts false and keeps only the latest value, so a new collector sees just the current flag;
     * onRateUsCancelled sets it true.
     */
    private val rewardedState = ConflatedBroadcastChannel(false)
    val rewardedStateFlow: Flow<Boolean> = rewardedState.asFlow()

    /**
     * Capacity one, so a second send suspends until the first event is taken by
     * combinedRewardFlow.
     */
    private val primaryEventChannel = Channel<GameSceneEvent>(1)
    private val secondaryEventChannel = Channel<GameSceneEvent>(1)
    val loadingState = ConflatedBroadcastChannel(false)

    /**
     * The primary branch yields a single Unit for the first primary event, after which take(1)
     * ends it and consumeEach cancels that channel; the secondary branch yields one Unit for every
     * secondary event, and merge interleaves both.
     */
    val combinedRewardFlow: Flow<Unit> = run {
        val primaryFlow = channelFlow {
            primaryEventChannel.consumeEach { send(Unit) }
        }.take(1)
        val secondaryFlow = flow { emitAll(secondaryEventChannel) }
            .map { }
            .flatMapLatest { flowOf(Unit) }
        listOf(primaryFlow, secondaryFlow).merge()
    }

    /**
     * Read from remote config on each call, so a changed config applies without recreating this
     * object.
     */
    suspend fun getBucketsPerView() = remoteConfigInteractor.config().rewardedVideoBucketsPerView

    suspend fun getHintsPerView() = remoteConfigInteractor.config().rewardedVideoHintsPerView

    /**
     * Has no initial value, so reading its first value suspends until one is offered.
     */
    val elapsedTimeState = ConflatedBroadcastChannel<Long>()

    /**
     * Both stay -1 until set by a caller; with gameStartTime still -1, getElapsedTime returns the
     * clock value plus one.
     */
    var lastClickTime: Long = -1
    var gameStartTime: Long = -1

    private val savePreviewStarted = AtomicBoolean(false)
    /**
     * onCleared only reads this flag, so cleanup runs on every call until another caller sets it.
     */
    val cleared = AtomicBoolean(false)

    suspend fun onCleared() {
        if (!cleared.get())
            gameLogic.cleanup()
    }

    /**
     * Skips null snapshots and suspends until every shape has reached its target color; a snapshot
     * with no shapes passes at once, because all() is true for an empty list.
     */
    suspend fun getLastGameState(): GameSceneSnapshot {
        return gameLogic.state()
            .asFlow()
            .mapNotNull { it }
            .filter { it.info.shapes.all(SavedImagePortion::isTargetColorReached) }
            .take(1)
            .first()
    }

    /**
     * Example: clock at 5000 ms and gameStartTime 2000 gives 3000.
     */
    fun getElapsedTime(): Long = dateTimeProvider.elapsedRealtime() - gameStartTime

    /**
     * Returns true while loading, so the click is absorbed; for premium users it returns false
     * when no next shape exists.
     */
    suspend fun onFillColorClicked(): Boolean {
        if (loadingState.asFlow().first()) return true
        if (hasPremiumUseCase.hasPremium().first()) {
            return gameLogic.nextShape()?.let {
                analytics.trackWait(lastClickTime)
                gameLogic.forceColorUpdate()
                true
            } ?: false
        } else {
            if (gameBonusInteractor.getBucketsCount() > 0) {

                // Reads the current state without suspending; with no selected color the click
                // fails before any bucket usage is recorded.
                if (gameLogic.state().valueOrNull?.selectedColor == null) return false
                gameLogic.forceColorUpdate()

                analytics.trackWait(lastClickTime)
                gameBonusInteractor.settings.putBoolean(SettingsKey.SEND_BUCKETS_EVENT_AS_REWARDED, false)
                // Usage is counted in the background and not awaited, so the count read on the
                // next click may not include this use yet.
                GlobalScope.launch { gameBonusInteractor.incrementBucketsUsedCount() }

            } else {
                gameSceneNavigation.get().start()
            }
            return@onFillColorClicked true
        }
    }

    /**
     * Same gating as onFillColorClicked, but a hint is spent only when gameLogic yields a next
     * shape; otherwise false is returned and no usage is counted.
     */
    suspend fun onFindNextShapeClicked(): Boolean {
        if (loadingState.asFlow().first()) return true
        if (hasPremiumUseCase.hasPremium().first()) {
            return gameLogic.nextShape()?.let { shape ->
                analytics.trackTimeSpent(lastClickTime)
                pictureRenderer.updateMemorySnapshot(shape)
                true
            } ?: false
        } else {
            if (gameBonusInteractor.getHintsCount() > 0) {
                return gameLogic.nextShape()?.let { shape ->
                    analytics.trackTimeSpent(lastClickTime)
                    gameBonusInteractor.settings.putBoolean(SettingsKey.SEND_HINT_EVENT_AS_REWARDED, false)
                    pictureRenderer.updateMemorySnapshot(shape)
                    GlobalScope.launch { gameBonusInteractor.incrementHintsUsedCount() }
                    true
                } ?: false
            } else {
                gameSceneNavigation.get().stop()
            }
            return true
        }
    }

    suspend fun onRateUsCancelled() {
        // May suspend until the picture is fully colored, so the rewarded flag is set only after
        // that.
        val lastState = getLastGameState()
        rewardedState.offer(true)
        interstitialInteractor.markRationalDialog(lastState.info.id)
    }

    suspend fun onRateUsConfirmed() {
        val lastState = getLastGameState()
        router.onPurchased(lastState.info.id)
    }

    suspend fun updateGameTime(id: Long, timeSpent: Long) {
        imageRepository.updateTimeSpent(id, timeSpent)
    }

    fun savePreview() {
        // Runs at most once per instance, because the flag is never reset.
        if (savePreviewStarted.compareAndSet(false, true)) {
            GlobalScope.launch(dispatchers.io) {
                // If the first state is null, nothing is saved and, since the flag stays set, no
                // later call retries.
                gameLogic.state().asFlow().first()?.let { state ->
                    previewImageMaker.processBytes(state) { bytes ->
                        if (bytes != null)
                            imageRepository.updatePreview(bytes, state.info.id)
                    }
                }
            }
        }
    }

    /**
     * Example: with a stored count of 3, an unfinished picture in a BONUS category raises it to 4;
     * a missing image or category, any other category type, or a completed picture leaves it at 3.
     */
    suspend fun updateBonusPicturesCount(pictureId: Long, isCompleted: Boolean) {
        val image = imageRepository.getImage(pictureId) ?: return
        val category = categoryRepository.getCategory(image.categoryId)
        // Only a picture of a bonus category that is not yet completed raises the counter
        if (category == null || category.type != CategoryType.BONUS || isCompleted) return
        imageRepository.setBonusPicturesCount(imageRepository.getBonusPicturesCount() + 1)
    }
}
