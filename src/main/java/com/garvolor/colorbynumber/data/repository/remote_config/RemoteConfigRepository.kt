/*
 * Turns the locally stored remote config into the app's config model, filling every field the
 * stored entity leaves null from a built-in default model. The result is handed out as a replayed
 * shared flow, as a direct read and as derived views such as the rate-us setup. Writes go through
 * updateConfig, which maps a remote model to an entity for the local data source; that source's
 * updates then come back out through the shared flow. A one-time snapshot of selected fields is
 * frozen by saveConfigSnapshot and read by getSnapshot, which waits for it. A cold flow watches
 * the app's started state and uses the current config to decide whether to send a resume-coloring
 * command.
 */
package com.garvolor.colorbynumber.data.repository.remote_config

import com.garvolor.colorbynumber.data.db.room.entity.RemoteConfigEntity
import com.garvolor.colorbynumber.domain.model.AdBreakRewardMagnifierCount
import com.garvolor.colorbynumber.domain.model.BucketsCount
import com.garvolor.colorbynumber.domain.model.ImageId
import com.garvolor.colorbynumber.domain.model.LongTapExtraTouchZone
import com.garvolor.colorbynumber.domain.model.SessionsCount
import com.garvolor.colorbynumber.domain.model.remote_config.IRemoteConfigModel
import com.garvolor.colorbynumber.domain.model.remote_config.IRemoteConfigRemoteModel
import com.garvolor.colorbynumber.domain.model.remote_config.Millimeters
import com.garvolor.colorbynumber.domain.model.remote_config.RateUsAppearanceSpot
import com.garvolor.colorbynumber.domain.model.remote_config.RateUsMode
import com.garvolor.colorbynumber.domain.model.remote_config.RemoteConfigDefaultModel
import com.garvolor.colorbynumber.domain.model.remote_config.RemoteConfigModel
import com.garvolor.colorbynumber.domain.model.remote_config.RemoteConfigSnapshot
import com.garvolor.colorbynumber.domain.model.remote_config.VibrationPosition
import com.garvolor.vibration.domain.model.Vibration
import com.garvolor.vbplugin.domain.core.apis.NetworkStatus
import com.garvolor.colorbynumber.domain.model.GameStartsCount
import com.garvolor.colorbynumber.data.repository.remote_config.data_source.IRemoteConfigLocalDataSource
import com.garvolor.common.time.TimeOutMinutes
import com.garvolor.common.time.Duration
import com.garvolor.common.time.TimeOutSeconds
import com.garvolor.colorbynumber.domain.model.remote_config.ContinueColoringCmd
import com.garvolor.common.mvvm.api.CommonMvvmDomainApi.IAppStateRepository
import com.garvolor.common.time.IDateTimeProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Provider
import com.garvolor.colorbynumber.data.repository.remote_config.mapper.toContentDeliveryOrderByDays
import com.garvolor.colorbynumber.data.repository.remote_config.mapper.toContentOrderNewPictures
import com.garvolor.colorbynumber.data.repository.remote_config.mapper.toEntity
import com.garvolor.colorbynumber.data.repository.remote_config.mapper.toInterstitialInGameInterval
import com.garvolor.vbplugin.domain.core.apis.ICoreNetworkApi
import com.garvolor.colorbynumber.domain.model.rateus.AllRateUsSpots
import com.garvolor.colorbynumber.domain.model.rateus.RateConfig
import com.garvolor.colorbynumber.domain.model.rateus.RateUsSpots
import com.garvolor.colorbynumber.domain.repository.IRemoteConfigRepository
import com.garvolor.common.coroutines.ICoroutineScope

/**
 * The network API and the app state repository are injected as Providers, so each get() call
 * resolves them when it is used rather than when this repository is built.
 */
class RemoteConfigRepository @Inject constructor(
    coroutineScope: ICoroutineScope,
    private val localDataSource: IRemoteConfigLocalDataSource,
    private val coreNetworkApi: Provider<ICoreNetworkApi>,
    private val appStateRepository: Provider<IAppStateRepository>,
    private val dateTimeProvider: IDateTimeProvider,
) : IRemoteConfigRepository {

    /**
     * Serves as the fallback twice: for each null field of a stored entity, and as the whole
     * answer when nothing is stored or the read failed.
     */
    private val defaultModel = RemoteConfigDefaultModel()
    /**
     * Serializes saveConfigSnapshot so two concurrent callers cannot both see Empty and both build
     * a snapshot.
     */
    private val mutex = Mutex()
    /**
     * Moves one way only, from Empty to Prepared; nothing here sets it back, so the first snapshot
     * holds for the life of the repository.
     */
    private val configState = MutableStateFlow<SnapshotState>(SnapshotState.Empty)
    /**
     * Becomes true after the first config write made while the network is not reported Offline,
     * and stays true; waitLoadConfigSuccess suspends on it.
     */
    private val loadedState = MutableStateFlow(false)

    /**
     * Follows the app's started state on the device clock: the time it went to the background is
     * kept, and on its return a command is sent when it stayed away longer than the config's
     * limit (the rule the older game scene's appGoesForeground applied).
     */
    override val continueColoringCmdFlow: Flow<ContinueColoringCmd> = flow {
        // Local to the flow block, so each collector keeps its own background timestamp; null
        // means no background period is pending.
        var backgroundSince: Long? = null
        // Each collection calls get() on the provider and then follows startedFlow until the
        // collector stops; the flow never completes on its own.
        appStateRepository.get().startedFlow.collect { started ->
            val now = dateTimeProvider.deviceElapsedTime.value
            // A stop only records the time and returns; the decision waits for the next start.
            if (!started) {
                backgroundSince = now
                return@collect
            }
            // A start with no recorded stop before it, such as the first value at launch, is
            // ignored.
            val since = backgroundSince ?: return@collect
            // Cleared before the check, so one background period yields at most one command even
            // if starts repeat.
            backgroundSince = null
            // Suspends until the shared config flow has a value; the latest replayed config
            // decides.
            val config = updates.first()
            // with the pause popup on, the game scene opens that popup instead
            if (!config.pausePopupEnabled && now - since > config.goesForegroundTimeInBackground.milliseconds.value) {
                // The command carries the config's load duration; isImmediately is false on this
                // path.
                emit(ContinueColoringCmd(config.goesForegroundTimeToLoad, isImmediately = false))
            }
        }
    }

    /**
     * A failed read is dropped by mapNotNull, so a failure keeps the last good value in the replay
     * instead of replacing it. An empty Optional maps to the default model.
     */
    override val updates: SharedFlow<IRemoteConfigModel> = localDataSource.updates
        .mapNotNull { it.getOrNull() }
        .map {
            // A stored entity is merged field by field with the defaults, so the downstream model
            // never carries a missing field from storage.
            it.orElse(null)?.let { proceedLoadedConfig ->
                mergeWithDefault(proceedLoadedConfig, defaultModel)
            } ?: defaultModel
        }
        .shareIn(coroutineScope, SharingStarted.Lazily, replay = 1)

    /**
     * Reads the local source directly instead of the shared flow, so it sees the stored value at
     * call time even before anything has subscribed to updates.
     */
    override suspend fun getCurrent(): IRemoteConfigModel {
        // A failed read and an empty Optional both fall through to the default model.
        return localDataSource.getCurrent().getOrNull()?.let {
            it.orElse(null)?.let { proceedLoadedConfig ->
                mergeWithDefault(proceedLoadedConfig, defaultModel)
            }
        } ?: defaultModel
    }

    /**
     * Suspends until the shared flow has produced its first value, then returns the latest
     * replayed config.
     */
    override suspend fun getCurrentCached(): IRemoteConfigModel {
        return updates.first()
    }

    /**
     * Builds the rate-us setup from the latest config. Any mode other than DISABLED enables it,
     * and the cooldown in days becomes milliseconds, so 3 days gives 259200000.
     */
    override suspend fun getRateConfiguration(): RateConfig {
        return updates.map { remoteConfig ->
            RateConfig(
                enableRateUs = remoteConfig.rateUsMode != RateUsMode.DISABLED,
                rateUsAppearance = toRateUsAppearanceSpot(remoteConfig.rateUsAppearanceSpots),
                rateUsCooldownMillis = TimeUnit.DAYS.toMillis(
                    remoteConfig.rateUsCooldown.value
                ),
                rateUsCompletedGamesFirstShow = remoteConfig.rateUsCompletedGamesFirstShow,
                rateUsCompletedGamesInterval = remoteConfig.rateUsCompletedGamesInterval,
            )
        }.take(1).first()
    }

    /**
     * Reduces the configured spots to the rate-us domain type, keeping each selected spot's
     * rawValue.
     */
    private fun toRateUsAppearanceSpot(spots: List<RateUsAppearanceSpot>): RateUsSpots {
        // ALL anywhere in the list wins: [A, ALL, B] gives AllRateUsSpots. An empty list becomes
        // Selected with no spots, not all spots.
        return if (spots.contains(RateUsAppearanceSpot.ALL)) {
            AllRateUsSpots
        } else {
            RateUsSpots.Selected(
                spots
                    .filter { it != RateUsAppearanceSpot.ALL }
                    .map { it.rawValue }
            )
        }
    }

    /**
     * Suspends until saveConfigSnapshot has prepared a snapshot, then returns that frozen value
     * from then on, even if later configs change these fields.
     */
    override suspend fun getSnapshot(): RemoteConfigSnapshot {
        return configState
            .filterIsInstance<SnapshotState.Prepared>()
            .first()
            .value
    }

    /**
     * Only the first call builds the snapshot; later calls, concurrent or not, leave it unchanged.
     */
    override suspend fun saveConfigSnapshot() {
        // The check and the set run under the lock, so the Empty branch runs at most once.
        mutex.withLock {
            when (configState.value) {
                SnapshotState.Empty -> {
                    // Takes the directly read config, with defaults, rather than waiting on the
                    // shared flow, so it does not block when the flow has no value yet.
                    val config = getCurrent()

                    // Copies only the listed fields. Any field to be frozen for a session must be
                    // added here and in RemoteConfigSnapshot.
                    configState.value = SnapshotState.Prepared(
                        value = RemoteConfigSnapshot(
                            likeEnabled = config.likeEnabled,
                            shopEnabled = config.shopEnabled,
                            audioAdsEnabled = config.audioAdsEnabled,
                            showCalendar = config.showCalendar,
                            categories = config.categories,
                            gameEndButton = config.gameEndButton,
                            previewTags = config.previewTags,
                            galleryScrollButton = config.galleryScrollButton,
                            rewardedLevelFirstTimePositions = config.rewardedLevelFirstTimePositions,
                            interstitialLevelFirstTimePositions = config.interstitialLevelFirstTimePositions,
                            interstitialLevelFirstTime = config.interstitialLevelFirstTime,
                            openedPictureWidthPercentPhone = config.openedPictureWidthPercentPhone,
                            openedPictureWidthPercentTabletPortrait = config.openedPictureWidthPercentTabletPortrait,
                            openedPictureWidthPercentTabletLandscape = config.openedPictureWidthPercentTabletLandscape,
                            magnifierZoomReset = config.magnifierZoomReset,
                            continuePreviousPictureEnabled = config.continuePreviousPictureEnabled,
                            circleColoringMode = config.circleColoringMode,
                            showNumbersSwitcher = config.showNumbersSwitcher,
                            displayPaletteShapesCounter = config.displayPaletteShapesCounter,
                            bckOptionsNewContent = config.bckOptionsNewContent,
                            bckOptionsOldContent = config.bckOptionsOldContent,
                            loadingHintsEnabled = config.loadingHintsEnabled,
                            goodEyeSeconds = config.goodEyeSeconds,
                            tutorials = config.tutorials,
                        )
                    )
                }

                is SnapshotState.Prepared -> {
                    // ignore
                }
            }
        }
    }

    /**
     * Maps the remote model to an entity, writes it through the local source, and returns that
     * write's result unchanged.
     */
    override suspend fun updateConfig(model: IRemoteConfigRemoteModel): Result<Unit> {
        val entity = toEntity(model)
        val result = localDataSource.updateConfig(entity)
        // The loaded flag depends only on the network status at this moment, not on whether the
        // write succeeded. A write made while Offline does not release waiters.
        if (coreNetworkApi.get().networkStatusFlow.value != NetworkStatus.Offline) {
            loadedState.value = true
        }
        return result
    }

    /**
     * Returns at once once any config has been written while the network was not Offline; until
     * then it suspends with no timeout.
     */
    override suspend fun waitLoadConfigSuccess() {
        loadedState.first { it }
    }

    /**
     * Set once interstitials and banners are switched off for the rest of the timeline (the no-ads
     * or VIP purchase, stored in the inventory, which sets it again at each start); it stays set
     * for the life of the repository. The ads manager stops them on it and starts them no more.
     */
    override val intersAndBannersDisabled = MutableStateFlow(false)

    /**
     * Only sets the flag; there is no call here that clears it.
     */
    override suspend fun disableIntersAndBannersOnTimeline() {
        intersAndBannersDisabled.value = true
    }

    /**
     * The VIP state is kept in the inventory; nothing in the config needs polling for it, so there
     * is no loop to start here.
     */
    override suspend fun startVipCheckLooper() = Unit

    /**
     * The config lists only the positions that vibrate (vibrationPositions), no pattern, so an
     * enabled position gets the vibration library's default vibration.
     */
    override suspend fun getVibration(position: VibrationPosition): Vibration? =
        if (position in getCurrent().vibrationPositions) Vibration() else null

    /**
     * The state behind configState: Empty until the first saveConfigSnapshot, then Prepared
     * holding the frozen values.
     */
    sealed class SnapshotState {
        data object Empty : SnapshotState()
        data class Prepared(
            val value: RemoteConfigSnapshot,
        ) : SnapshotState()
    }

    /**
     * Every field follows the same rule: a non-null entity value wins, null takes the default. Raw
     * numbers and strings are wrapped into their value types here, so rewardedLimitedPause 30
     * becomes TimeOutSeconds(30), and tutorialLikesGameStarts 4 becomes GameStartsCount(4).
     */
    private fun mergeWithDefault(entity: RemoteConfigEntity, default: RemoteConfigDefaultModel): IRemoteConfigModel {
        // contentOrder drops any piece that is not a Long, so "12,x,15" gives [12, 15].
        // pausePopupContentOrder does the same, so "5,7,x" gives [5, 7].
        return RemoteConfigModel(
            trialSubscriptionDuration = entity.trialSubscriptionDuration ?: default.trialSubscriptionDuration,
            rewardedVideoHintsPerView = entity.rewardedVideoHintsPerView ?: default.rewardedVideoHintsPerView,
            rewardedVideoBucketsPerView = entity.rewardedVideoBucketsPerView ?: default.rewardedVideoBucketsPerView,
            rateUsMode = entity.rateUsMode ?: default.rateUsMode,
            rateUsAppearanceSpots = entity.rateUsAppearanceSpots ?: default.rateUsAppearanceSpots,
            rateUsCooldown = entity.rateUsCooldown ?: default.rateUsCooldown,
            rateUsCompletedGamesFirstShow = entity.rateUsCompletedGamesFirstShow ?: default.rateUsCompletedGamesFirstShow,
            rateUsCompletedGamesInterval = entity.rateUsCompletedGamesInterval ?: default.rateUsCompletedGamesInterval,
            showOnboardSelectColor = entity.showOnboardSelectColor ?: default.showOnboardSelectColor,
            showOnboardPinch = entity.showOnboardPinch ?: default.showOnboardPinch,
            hideCompletedColors = entity.hideCompletedColors ?: default.hideCompletedColors,
            autoSelectColor = entity.autoSelectColor ?: default.autoSelectColor,
            randomizeColorPalette = entity.randomizeColorPalette ?: default.randomizeColorPalette,
            showSelectColorOnIdle = entity.showSelectColorOnIdle ?: default.showSelectColorOnIdle,
            userIdleTime = entity.userIdleTime ?: default.userIdleTime,
            bonusBucketAvailable = entity.bonusBucketAvailable ?: default.bonusBucketAvailable,
            showNewPicturesText = entity.showNewPicturesText ?: default.showNewPicturesText,
            rewardedVideoIconIsVisible = entity.rewardedVideoIconIsVisible ?: default.rewardedVideoIconIsVisible,
            goesForegroundTimeInBackground = entity.goesForegroundTimeInBackground?.let(::TimeOutMinutes) ?: default.goesForegroundTimeInBackground,
            goesForegroundTimeToLoad = entity.goesForegroundTimeToLoad?.let(::Duration) ?: default.goesForegroundTimeToLoad,
            showCalendar = entity.showCalendar ?: default.showCalendar,
            infoSystemPopupPosition = entity.infoSystemPopupPosition ?: default.infoSystemPopupPosition,
            infoSystemPopupCooldown = entity.infoSystemPopupCooldown ?: default.infoSystemPopupCooldown,
            infoSystemShowFacebookToFBUsers = entity.infoSystemShowFacebookToFBUsers ?: default.infoSystemShowFacebookToFBUsers,
            rewardedPopupIsShown = entity.rewardedPopupIsShown ?: default.rewardedPopupIsShown,
            facebookShareType = entity.facebookShareType ?: default.facebookShareType,
            headerInfoSystemTimeInterval = entity.headerInfoSystemTimeInterval ?: default.headerInfoSystemTimeInterval,
            defaultHints = entity.defaultHints ?: default.defaultHints,
            defaultBuckets = entity.defaultBuckets ?: default.defaultBuckets,
            dailyNotificationEnabled = entity.dailyNotificationEnabled ?: default.dailyNotificationEnabled,
            newsNotificationEnabled = entity.newsNotificationEnabled ?: default.newsNotificationEnabled,
            settingsMusicDefaultV2 = entity.settingsMusicDefaultV2 ?: default.settingsMusicDefaultV2,
            settingsSoundDefaultV2 = entity.settingsSoundDefaultV2 ?: default.settingsSoundDefaultV2,
            settingsVibrationDefaultV2 = entity.settingsVibrationDefaultV2 ?: default.settingsVibrationDefaultV2,
            playRewardedWithoutAd = entity.playRewardedWithoutAd ?: default.playRewardedWithoutAd,
            premiumOptionEnabled = entity.premiumOptionEnabled ?: default.premiumOptionEnabled,
            rewardedPicturesType = entity.rewardedPicturesType ?: default.rewardedPicturesType,
            hintPromotionOnIdleTime = entity.hintPromotionOnIdleTime ?: default.hintPromotionOnIdleTime,
            displayAndroidSystemButtons = entity.displayAndroidSystemButtons ?: default.displayAndroidSystemButtons,
            extraTouchZone = entity.extraTouchZone ?: default.extraTouchZone,
            interstitialInGame = entity.interstitialInGame ?: default.interstitialInGame,
            interstitialInGameInterval = entity.interstitialInGameInterval?.toInterstitialInGameInterval() ?: default.interstitialInGameInterval,
            rewardedLimitedHintsPerView = entity.rewardedLimitedHintsPerView ?: default.rewardedLimitedHintsPerView,
            rewardedLimitedPause = entity.rewardedLimitedPause?.let(::TimeOutSeconds) ?: default.rewardedLimitedPause,
            rewardedLimitedTime = entity.rewardedLimitedTime?.let(::TimeOutSeconds) ?: default.rewardedLimitedTime,
            showNextPictureOnGameEnd = entity.showNextPictureOnGameEnd ?: default.showNextPictureOnGameEnd,
            interstitialPleaseWaitTime = entity.interstitialPleaseWaitTime?.let(::TimeOutSeconds) ?: default.interstitialPleaseWaitTime,
            adBreakRewardMagnifierCount = entity.adBreakRewardMagnifierCount?.let(::AdBreakRewardMagnifierCount) ?: default.adBreakRewardMagnifierCount,
            smartlookSessionsToRecord = entity.smartlookSessionsToRecord?.let(::SessionsCount) ?: default.smartlookSessionsToRecord,
            gameEndRewardBucketCount = entity.gameEndRewardBucketCount?.let(::BucketsCount) ?: default.gameEndRewardBucketCount,
            contentOrder = entity.contentOrder
                ?.split(",")
                ?.mapNotNull { it.toLongOrNull() }
                ?.map { ImageId(it) }
                ?: default.contentOrder,
            colorSelectionLongTapDuration = entity.colorSelectionLongTapDuration?.let(::Duration) ?: default.colorSelectionLongTapDuration,
            inProgressPicturesCounterEnabled = entity.inProgressPicturesCounterEnabled ?: default.inProgressPicturesCounterEnabled,
            pausePopupEnabled = entity.pausePopupEnabled ?: default.pausePopupEnabled,
            goesForegroundTimeToLoadPausePopup = entity.goesForegroundTimeToLoadPausePopupMs?.let { Duration(it) } ?: default.goesForegroundTimeToLoadPausePopup,
            goesForegroundTimeInBackgroundPausePopup = entity.goesForegroundTimeInBackgroundPausePopup?.let { TimeOutMinutes(it) } ?: default.goesForegroundTimeInBackgroundPausePopup,
            pausePopupContentOrder = entity.pausePopupContentOrder?.split(",")?.mapNotNull { it.toLongOrNull() }?.map { ImageId(it) } ?: default.pausePopupContentOrder,
            showNextPictureOnPausePopup = entity.showNextPictureOnPausePopup ?: default.showNextPictureOnPausePopup,
            premiumOptionFirstTime = entity.premiumOptionFirstTime ?: default.premiumOptionFirstTime,
            longTapExtraTouchZone = entity.longTapExtraTouchZone?.let { LongTapExtraTouchZone(Millimeters(it)) } ?: default.longTapExtraTouchZone,
            unlimitedBucketsEnabled = entity.unlimitedBucketsEnabled ?: default.unlimitedBucketsEnabled,
            unlimitedHintsEnabled = entity.unlimitedHintsEnabled ?: default.unlimitedHintsEnabled,
            contentOrderNewPictures = entity.contentOrderNewPictures?.toContentOrderNewPictures(false) ?: default.contentOrderNewPictures,
            contentDeliveryOrderByDays = entity.contentDeliveryOrderByDays?.toContentDeliveryOrderByDays() ?: default.contentDeliveryOrderByDays,
            settingsShapeBackgroundEnabled = entity.settingsShapeBackgroundEnabled ?: default.settingsShapeBackgroundEnabled,
            highlightedShapesBackground = entity.highlightedShapesBackground ?: default.highlightedShapesBackground,
            shapeColoringEffectEnabled = entity.shapeColoringEffectEnabled ?: default.shapeColoringEffectEnabled,
            settingsColoringEffectEnabled = entity.settingsColoringEffectEnabled ?: default.settingsColoringEffectEnabled,
            vibrationPositions = entity.vibrationPositions ?: default.vibrationPositions,
            settingsAutoColorEnabled = entity.settingsAutoColorEnabled ?: default.settingsAutoColorEnabled,
            categoryInfoPanelEnabled = entity.categoryInfoPanelEnabled ?: default.categoryInfoPanelEnabled,
            difficultySelectorEnabled = entity.difficultySelectorEnabled ?: default.difficultySelectorEnabled,
            preventAutoSleep = entity.preventAutoSleep ?: default.preventAutoSleep,
            shopEnabled = entity.shopEnabled ?: default.shopEnabled,
            likeEnabled = entity.likeEnabled ?: default.likeEnabled,
            tutorialLikesGameStarts = entity.tutorialLikesGameStarts?.let { GameStartsCount(it) } ?: default.tutorialLikesGameStarts,
            getRewardPopupEnabled = entity.getRewardPopupEnabled ?: default.getRewardPopupEnabled,
            settingsRemoveAdsEnabled = entity.settingsRemoveAdsEnabled ?: default.settingsRemoveAdsEnabled,
            continuePreviousPictureEnabled = entity.continuePreviousPictureEnabled ?: default.continuePreviousPictureEnabled,
            splashStoreWaitTime = entity.splashStoreWaitTime ?: default.splashStoreWaitTime,
            splashWaitTime = entity.splashWaitTime ?: default.splashWaitTime,
            inGameAudioIconMaxProgress = entity.inGameAudioIconMaxProgress ?: default.inGameAudioIconMaxProgress,
            inGameAudioIconInterval = entity.inGameAudioIconInterval ?: default.inGameAudioIconInterval,
            audioIconInterCooldown = entity.audioIconInterCooldown ?: default.audioIconInterCooldown,
            audioAdsAttemptFirstTime = entity.audioAdsAttemptFirstTime ?: default.audioAdsAttemptFirstTime,
            audioAdsEnabled = entity.audioAdsEnabled ?: default.audioAdsEnabled,
            categories = entity.categories ?: default.categories,
            gameEndButton = entity.gameEndButton ?: default.gameEndButton,
            rewardedLevelFirstTimePositions = entity.rewardedLevelFirstTimePositions ?: default.rewardedLevelFirstTimePositions,
            interstitialLevelFirstTimePositions = entity.interstitialLevelFirstTimePositions ?: default.interstitialLevelFirstTimePositions,
            interstitialLevelFirstTime = entity.interstitialLevelFirstTime ?: default.interstitialLevelFirstTime,
            magnifierZoomReset = entity.magnifierZoomReset ?: default.magnifierZoomReset,
            previewTags = entity.previewTags ?: default.previewTags,
            galleryScrollButton = entity.galleryScrollButton ?: default.galleryScrollButton,
            openedPictureWidthPercentPhone = entity.openedPictureWidthPercentPhone ?: default.openedPictureWidthPercentPhone,
            openedPictureWidthPercentTabletPortrait = entity.openedPictureWidthPercentTabletPortrait ?: default.openedPictureWidthPercentTabletPortrait,
            openedPictureWidthPercentTabletLandscape = entity.openedPictureWidthPercentTabletLandscape ?: default.openedPictureWidthPercentTabletLandscape,
            circleColoringMode = entity.circleColoringMode ?: default.circleColoringMode,
            showNumbersSwitcher = entity.showNumbersSwitcher ?: default.showNumbersSwitcher,
            displayPaletteShapesCounter = entity.displayPaletteShapesCounter ?: default.displayPaletteShapesCounter,
            bckOptionsNewContent = entity.bckOptionsNewContent ?: default.bckOptionsNewContent,
            bckOptionsOldContent = entity.bckOptionsOldContent ?: default.bckOptionsOldContent,
            loadingHintsEnabled = entity.loadingHintsEnabled ?: default.loadingHintsEnabled,
            goodEyeSeconds = entity.goodEyeSeconds ?: default.goodEyeSeconds,
            tutorials = entity.tutorials
                ?: default.tutorials,
        )
    }
}
