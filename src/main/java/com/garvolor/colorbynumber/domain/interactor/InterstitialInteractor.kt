/*
 * Decides, per interstitial placement, whether an ad goes to the native plugin interactor or is
 * skipped locally, and gives screens flows that report the outcome. Each show method picks a
 * placement, builds parcelable params through the parcelize repository for the state and delayed
 * kinds, and then calls showIfAllowed. showIfAllowed checks for baseline profile launches, audio
 * ad readiness, the native interactor and remote config thresholds on completed games. A local
 * skip goes out on one of three shared flows keyed by placement. Each getter merges that flow,
 * filtered to its placement, with the native flow of the same kind.
 */
package com.garvolor.colorbynumber.domain.interactor

import com.garvolor.colorbynumber.domain.interactor.audio_ads.IAudioAdInteractor
import com.garvolor.colorbynumber.domain.model.GameSource
import com.garvolor.colorbynumber.domain.model.IClickedImageItem
import com.garvolor.colorbynumber.domain.model.InterstitialLevelFirstTimePositions
import com.garvolor.colorbynumber.domain.model.IsBaselineProfileLaunch
import com.garvolor.colorbynumber.domain.model.TabsSource
import com.garvolor.colorbynumber.domain.model.args.CompletedScreenArgs
import com.garvolor.vbplugin.domain.core.apis.ICoreAdsApi
import com.garvolor.vbplugin.domain.core.apis.ICoreGameApi
import com.garvolor.vbplugin.domain.core.apis.InterstitialReason
import com.garvolor.vbplugin.domain.core.apis.AudioAdSkippedReason
import com.garvolor.colorbynumber.domain.interactor.IInterstitialInteractor
import com.garvolor.vbplugin.domain.core.apis.InterstitialLevelFirstTimePositionsReason
import com.garvolor.vbplugin.domain.core.apis.InterstitialLevelFirstTimeReason
import com.garvolor.colorbynumber.domain.model.InterstitialPlacement
import javax.inject.Inject
import com.garvolor.colorbynumber.navigation.screens.AdBreakScreen
import com.garvolor.colorbynumber.navigation.screens.GameStartPopupScreen
import com.garvolor.colorbynumber.domain.model.AdBreakInterstitialType
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import com.garvolor.vbplugin.domain.android.DelayedInterstitialParams
import com.garvolor.vbplugin.domain.android.PluginDomainApi.INativeInterstitialInteractor
import com.garvolor.vbplugin.domain.android.StateInterstitialParams
import com.garvolor.colorbynumber.domain.repository.IParcelizeRepository
import com.garvolor.colorbynumber.domain.repository.IRemoteConfigRepository
import com.garvolor.colorbynumber.domain.model.IState
import com.garvolor.common.time.TimeOutSeconds
import com.garvolor.colorbynumber.domain.model.BucketsCount
import com.garvolor.colorbynumber.domain.model.ImageId
import com.garvolor.colorbynumber.domain.model.parcelize.ILevelCompleteImageId
import com.garvolor.colorbynumber.domain.model.parcelize.ILevelPostponed
import com.garvolor.colorbynumber.domain.model.parcelize.ICompletedScreenArgsParcelable
import com.garvolor.colorbynumber.domain.model.parcelize.IPictureCompletedOpenedData
import com.garvolor.colorbynumber.data.repository.parcelize.data_source.ParcelizeDataSource.PictureCompletedOpenedData

/**
 * Its only state is the three shared flows below. Every decision reads remote config and game
 * statistics at the moment of the call, so a threshold change takes effect on the next show.
 */
class InterstitialInteractor @Inject constructor(
    private val nativeInterstitialInteractor: INativeInterstitialInteractor,
    private val parcelizeRepository: IParcelizeRepository,
    private val isBaselineProfileLaunch: IsBaselineProfileLaunch,
    private val audioAdInteractor: IAudioAdInteractor,
    private val coreAdsApi: ICoreAdsApi,
    private val coreGameApi: ICoreGameApi,
    private val remoteConfigRepository: IRemoteConfigRepository,
) : IInterstitialInteractor {

    /**
     * These are shared reason instances passed to logInterstitialClientSkipped. Each one names the
     * check in showIfAllowed that caused the skip, so the three logged skip paths can be told
     * apart.
     */
    companion object {
        val audioAdSkippedReason: InterstitialReason = AudioAdSkippedReason()
        val interstitialLevelFirstTimeReason: InterstitialReason = InterstitialLevelFirstTimeReason()
        val interstitialLevelFirstTimePositionsReason: InterstitialReason = InterstitialLevelFirstTimePositionsReason()
    }

    /**
     * This flow carries local outcomes for plain result placements, paired with their placement so
     * that one flow serves all of them. With no replay and no buffer, emit waits until every
     * current subscriber has taken the value, and the value is dropped if nobody collects. A
     * screen must therefore be collecting its getter before the matching show call, or it will not
     * see a local skip.
     */
    private val resultSharedFlow =
        MutableSharedFlow<Pair<InterstitialPlacement, INativeInterstitialInteractor.Result>>()
    /**
     * This flow follows the same contract for state placements. The second type argument is erased
     * here, so the typed getters cast it back to the data type their show call parcelized.
     */
    private val stateSharedFlow =
        MutableSharedFlow<Pair<InterstitialPlacement, IState<INativeInterstitialInteractor.Result, *>>>()
    /**
     * This flow follows the same contract for delayed placements. Its skipped values come from
     * DelayedInterstitialParams.skipped() rather than a fixed Skipped.
     */
    private val delayedResultSharedFlow =
        MutableSharedFlow<Pair<InterstitialPlacement, INativeInterstitialInteractor.Result>>()

    /**
     * restored goes unchanged to the native interactor as isStateRestored. The local half of the
     * merged flow ignores it, so a restored screen still sees any new local skip.
     */
    override fun getFromBackgroundPausePopupToGameFlow(
        screenKey: String,
        restored: Boolean,
    ): Flow<INativeInterstitialInteractor.Result> {
        return getResultFlow(
            screenKey,
            InterstitialPlacement.FROM_BACKGROUND_PAUSE_POPUP_TO_GAME,
            restored,
        )
    }

    /**
     * This getter uses the state kind to match showFromBackgroundPausePopupToMenu, which shows
     * with no-params state. Reading this placement through getResultFlow would miss its local
     * skips.
     */
    override fun getFromBackgroundPausePopupToMenu(
        screenKey: String,
        restored: Boolean,
    ): Flow<IState<INativeInterstitialInteractor.Result, *>> {
        return getStateFlow(
            screenKey,
            InterstitialPlacement.FROM_BACKGROUND_PAUSE_POPUP_TO_MENU,
            restored,
        )
    }

    override fun getFromContinuePopupToGameFlow(
        screenKey: String,
        restored: Boolean,
    ): Flow<INativeInterstitialInteractor.Result> {
        return getResultFlow(
            screenKey,
            InterstitialPlacement.FROM_CONTINUE_POPUP_TO_GAME,
            restored,
        )
    }

    override fun getFromContinuePopupToMenuFlow(
        screenKey: String,
        restored: Boolean,
    ): Flow<INativeInterstitialInteractor.Result> {
        return getResultFlow(
            screenKey,
            InterstitialPlacement.FROM_CONTINUE_POPUP_TO_MENU,
            restored,
        )
    }

    /**
     * This getter uses the delayed kind to match showFromContinuePreviousPicturePopupToGame, which
     * passes a maximum wait time in its params.
     */
    override fun getFromContinuePreviousPicturePopupToGameFlow(
        screenKey: String,
        restored: Boolean,
    ): Flow<INativeInterstitialInteractor.Result> {
        return getDelayedResultFlow(
            screenKey,
            InterstitialPlacement.FROM_CONTINUE_PREVIOUS_POPUP_TO_GAME,
            restored,
        )
    }

    override fun getFromPausePopupToMenu(
        screenKey: String,
        restored: Boolean,
    ): Flow<IState<INativeInterstitialInteractor.Result, *>> {
        return getStateFlow(
            screenKey,
            InterstitialPlacement.FROM_PAUSE_POPUP_TO_MENU,
            restored,
        )
    }

    override fun getGameAfterStartFlow(
        screenKey: String,
        restored: Boolean,
    ): Flow<INativeInterstitialInteractor.Result> {
        return getResultFlow(
            screenKey,
            InterstitialPlacement.GAME_AFTER_START,
            restored,
        )
    }

    override fun getGameEndFlow(
        screenKey: String,
        restored: Boolean,
    ): Flow<INativeInterstitialInteractor.Result> {
        return getResultFlow(
            screenKey,
            InterstitialPlacement.GAME_END,
            restored,
        )
    }

    override fun getGameEndToGalleryFlow(
        screenKey: String,
        restored: Boolean,
    ): Flow<INativeInterstitialInteractor.Result> {
        return getResultFlow(
            screenKey,
            InterstitialPlacement.GAME_END_TO_GALLERY,
            restored,
        )
    }

    override fun getInGameFlow(
        screenKey: String,
        restored: Boolean,
    ): Flow<INativeInterstitialInteractor.Result> {
        return getResultFlow(
            screenKey,
            InterstitialPlacement.IN_GAME,
            restored,
        )
    }

    override fun getInGameIntervalFlow(
        screenKey: String,
        restored: Boolean,
    ): Flow<INativeInterstitialInteractor.Result> {
        return getResultFlow(
            screenKey,
            InterstitialPlacement.IN_GAME_INTERVAL,
            restored,
        )
    }

    @Suppress("UNCHECKED_CAST")
    override fun getLevelCompleteFlow(
        screenKey: String,
        restored: Boolean,
    ): Flow<IState<INativeInterstitialInteractor.Result, ILevelCompleteImageId>> {
        return getStateFlow(
            screenKey,
            InterstitialPlacement.LEVEL_COMPLETE,
            restored,
        ).map {
            // Generic arguments are erased, so this cast never fails at run time. It is only
            // correct while the params shown for LEVEL_COMPLETE carry ILevelCompleteImageId data,
            // as showLevelComplete builds them through parcelizeLevelCompleteImageId.
            it as IState<INativeInterstitialInteractor.Result, ILevelCompleteImageId>
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun getLevelPostponedFlow(
        screenKey: String,
        restored: Boolean,
    ): Flow<IState<INativeInterstitialInteractor.Result, ILevelPostponed>> {
        return getStateFlow(
            screenKey,
            InterstitialPlacement.LEVEL_POSTPONED,
            restored,
        ).map {
            // This is the same erased cast. It relies on LEVEL_POSTPONED state being built by
            // parcelizeLevelPostponed, as showLevelPostponed does.
            it as IState<INativeInterstitialInteractor.Result, ILevelPostponed>
        }
    }

    override fun getLevelStartFlow(
        screenKey: String,
        restored: Boolean,
    ): Flow<INativeInterstitialInteractor.Result> {
        // The merge lets one reader receive results whether showLevelStart ran with isRestart
        // false or true. Each half filters its own placement, so one show call produces one value
        // here, not two.
        return merge(
            getDelayedResultFlow(
                screenKey,
                InterstitialPlacement.LEVEL_START,
                restored,
            ),
            getDelayedResultFlow(
                screenKey,
                InterstitialPlacement.LEVEL_RESTART,
                restored,
            ),
        )
    }

    override fun getLevelStartFromBackgroundPauseFlow(
        screenKey: String,
        restored: Boolean,
    ): Flow<INativeInterstitialInteractor.Result> {
        return getDelayedResultFlow(
            screenKey,
            InterstitialPlacement.LEVEL_START_FROM_BACKGROUND_PAUSE,
            restored,
        )
    }

    override fun getLevelStartFromPauseFlow(
        screenKey: String,
        restored: Boolean,
    ): Flow<INativeInterstitialInteractor.Result> {
        return getDelayedResultFlow(
            screenKey,
            InterstitialPlacement.LEVEL_START_FROM_PAUSE,
            restored,
        )
    }

    override fun getPausePopupToGameFlow(
        screenKey: String,
        restored: Boolean,
    ): Flow<INativeInterstitialInteractor.Result> {
        return getResultFlow(
            screenKey,
            InterstitialPlacement.FROM_PAUSE_POPUP_TO_GAME,
            restored,
        )
    }

    /**
     * The caller supplies the placement, and it must equal the one given to
     * showPictureCompleteToMenu for the same screen key. Otherwise that show's result is filtered
     * out.
     */
    override fun getPictureCompleteToMenuFlow(
        screenKey: String,
        placement: InterstitialPlacement,
        restored: Boolean,
    ): Flow<INativeInterstitialInteractor.Result> {
        return getResultFlow(
            screenKey,
            placement,
            restored,
        )
    }

    @Suppress("UNCHECKED_CAST")
    override fun getPictureCompletedOpenedFlow(
        screenKey: String,
        placement: InterstitialPlacement,
        restored: Boolean,
    ): Flow<IState<INativeInterstitialInteractor.Result, ICompletedScreenArgsParcelable>> {
        return getStateFlow(
            screenKey,
            placement,
            restored,
        ).map {
            // The placement comes from the caller, so the collector must pass the same placement
            // as the showPictureCompletedOpened call with the completed screen's arguments, whose
            // parameters are of this type. Otherwise the cast still passes here and fails when the
            // data is read.
            it as IState<INativeInterstitialInteractor.Result, ICompletedScreenArgsParcelable>
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun getPictureCompletedOpenedFlowOld(
        screenKey: String,
        placement: InterstitialPlacement,
        restored: Boolean,
    ): Flow<IState<INativeInterstitialInteractor.Result, PictureCompletedOpenedData>> {
        return getStateFlow(
            screenKey,
            placement,
            restored,
        ).map {
            // This is the same erased cast as the other state getters. A mismatch only surfaces
            // when a reader accesses the PictureCompletedOpenedData fields.
            it as IState<INativeInterstitialInteractor.Result, PictureCompletedOpenedData>
        }
    }

    override fun getSketchColoringFlow(
        screenKey: String,
        restored: Boolean,
    ): Flow<INativeInterstitialInteractor.Result> {
        return getResultFlow(
            screenKey,
            InterstitialPlacement.SKETCH_COLORING,
            restored,
        )
    }

    /**
     * Delayed placements read the native delayed result flow rather than the plain one. Their
     * local half is the delayed shared flow.
     */
    private fun getDelayedResultFlow(
        screenKey: String,
        placement: InterstitialPlacement,
        isStateRestored: Boolean,
    ): Flow<INativeInterstitialInteractor.Result> {
        // merge collects both sources at once and passes values on in arrival order. The reader
        // gets the local skip or the native outcome, whichever appears. Neither source completes
        // by itself here, so the collector decides how many values to take.
        return merge(
            delayedResultSharedFlow
                .filter { it.first == placement }
                .map { it.second },
            nativeInterstitialInteractor.getDelayedInterstitialResultFlow(
                screenKey,
                placement,
                isStateRestored,
            ),
        )
    }

    private fun getResultFlow(
        screenKey: String,
        placement: InterstitialPlacement,
        isStateRestored: Boolean,
    ): Flow<INativeInterstitialInteractor.Result> {
        // For example, showGameEnd during a baseline launch emits GAME_END paired with Skipped. A
        // collector of getInGameFlow filters it out, and a collector of getGameEndFlow receives
        // Skipped.
        return merge(
            resultSharedFlow
                .filter { it.first == placement }
                .map { it.second },
            nativeInterstitialInteractor.getResultFlow(
                screenKey,
                placement,
                isStateRestored,
            ),
        )
    }

    private fun getStateFlow(
        screenKey: String,
        placement: InterstitialPlacement,
        isStateRestored: Boolean,
    ): Flow<IState<INativeInterstitialInteractor.Result, *>> {
        // This is the same merge for the state kind. The native half comes from getStateFlow, so
        // its values carry the parcelized data just as local skips do.
        return merge(
            stateSharedFlow
                .filter { it.first == placement }
                .map { it.second },
            nativeInterstitialInteractor.getStateFlow(
                screenKey,
                placement,
                isStateRestored,
            ),
        )
    }

    /**
     * This runs the same checks as showIfAllowed but never logs, emits or shows. It differs in one
     * case: when the native interactor reports a placement as not showable, this returns false,
     * whereas showIfAllowed still calls show() for it.
     */
    private suspend fun isPossibleToShow(
        interstitialPlacement: InterstitialPlacement,
    ): Boolean {
        if (isBaselineProfileLaunch.value || !audioAdInteractor.isReadyToShowInterstital()) {
            return false
        }
        if (!nativeInterstitialInteractor.isPossibleToShow(interstitialPlacement)) {
            return false
        }

        // For example, with interstitialLevelFirstTime at 3, a player with 2 completed games gets
        // false, and one with 3 completed games passes on to the position check.
        if (remoteConfigRepository.getSnapshot().interstitialLevelFirstTime > coreGameApi.statisticsFlow.value.gamesCompleted) {
            return false
        }

        return isPlacementEligible(
            remoteConfigRepository.getSnapshot().interstitialLevelFirstTimePositions,
            interstitialPlacement,
        )
    }

    /**
     * A placement missing from the remote positions list has no threshold of its own and counts as
     * eligible. The first matching entry wins if the list repeats a placement.
     */
    private fun isPlacementEligible(
        interstitialLevelFirstTimePositions: InterstitialLevelFirstTimePositions,
        interstitialPlacement: InterstitialPlacement,
    ): Boolean {
        val position =
            interstitialLevelFirstTimePositions.positions.find { it.placement == interstitialPlacement }

        // For example, a position with gamesCompletedCount 4 fails while gamesCompleted is 3 and
        // passes from 4 on. The statistics value is read at call time, not cached.
        return position == null || position.gamesCompletedCount <= coreGameApi.statisticsFlow.value.gamesCompleted
    }

    // Runs [show] or [skip] for the placement, logging the reason whenever the interstitial is skipped.
    private suspend fun showIfAllowed(
        placement: InterstitialPlacement,
        show: suspend () -> Unit,
        skip: suspend () -> Unit,
    ) {
        // This is the only skip path that logs no reason. It still emits the skip, so waiting
        // readers get an outcome.
        if (isBaselineProfileLaunch.value) {
            skip()
            return
        }
        // This check runs before the native interactor is asked, so an audio ad that is not ready
        // blocks every placement and logs audioAdSkippedReason.
        if (!audioAdInteractor.isReadyToShowInterstital()) {
            coreAdsApi.logInterstitialClientSkipped(
                placement.rawValue,
                audioAdSkippedReason,
            )
            skip()
            return
        }

        // The native interactor takes over placements it reports as not showable.
        if (!nativeInterstitialInteractor.isPossibleToShow(placement)) {
            // Nothing is emitted locally on this path, so any outcome must reach readers through
            // the native half of the merged flow.
            show()
            return
        }

        // For example, with the threshold at 2 and 1 game completed, this logs
        // interstitialLevelFirstTimeReason and skips. Position thresholds below are only consulted
        // once this global check has passed.
        if (remoteConfigRepository.getSnapshot().interstitialLevelFirstTime > coreGameApi.statisticsFlow.value.gamesCompleted) {
            coreAdsApi.logInterstitialClientSkipped(
                placement.rawValue,
                interstitialLevelFirstTimeReason,
            )
            skip()
            return
        }

        // The remote snapshot is fetched again here, not reused from the line above.
        val isPlacementEligible = isPlacementEligible(
            interstitialLevelFirstTimePositions = remoteConfigRepository.getSnapshot().interstitialLevelFirstTimePositions,
            interstitialPlacement = placement,
        )
        if (isPlacementEligible) {
            show()
            return
        }

        // This is reached only when a position entry exists for the placement and its
        // gamesCompletedCount is above gamesCompleted.
        coreAdsApi.logInterstitialClientSkipped(
            placement.rawValue,
            interstitialLevelFirstTimePositionsReason,
        )
        skip()
    }

    /**
     * show hands the same params to the plugin. skip emits params.skipped() on the delayed flow,
     * which getDelayedResultFlow reads for this placement.
     */
    private suspend fun showDelayedInterstitial(
        delayedInterstitialParams: DelayedInterstitialParams,
        screenKey: String,
        interstitialPlacement: InterstitialPlacement,
    ) {
        showIfAllowed(
            placement = interstitialPlacement,
            show = {
                nativeInterstitialInteractor.showDelayedInterstitial(
                    delayedInterstitialParams,
                    screenKey,
                    interstitialPlacement,
                )
            },
            skip = {
                delayedResultSharedFlow.emit(interstitialPlacement to delayedInterstitialParams.skipped())
            },
        )
    }

    /**
     * In the plain kind, a skip always emits the fixed Result.Skipped on the result flow.
     */
    private suspend fun showInterstitial(
        screenKey: String,
        placement: InterstitialPlacement,
    ) {
        showIfAllowed(
            placement = placement,
            show = {
                nativeInterstitialInteractor.showInterstitial(screenKey, placement)
            },
            skip = {
                resultSharedFlow.emit(placement to INativeInterstitialInteractor.Result.Skipped)
            },
        )
    }

    /**
     * In the state kind, a skip emits the state produced by stateParams.skipped(). The state
     * readers then receive a state value instead of a bare result.
     */
    private suspend fun showStateInterstitial(
        stateParams: StateInterstitialParams,
        screenKey: String,
        placement: InterstitialPlacement,
    ) {
        showIfAllowed(
            placement = placement,
            show = {
                nativeInterstitialInteractor.showStateInterstitial(stateParams, screenKey, placement)
            },
            skip = {
                stateSharedFlow.emit(placement to stateParams.skipped())
            },
        )
    }

    /**
     * Both in-game checks use isPossibleToShow, so they return false where the native interactor
     * refuses, and they never log.
     */
    override suspend fun isPossibleToShowInGame(): Boolean {
        return isPossibleToShow(
            interstitialPlacement = InterstitialPlacement.IN_GAME,
        )
    }

    override suspend fun isPossibleToShowInGameInterval(): Boolean {
        return isPossibleToShow(
            interstitialPlacement = InterstitialPlacement.IN_GAME_INTERVAL,
        )
    }

    override suspend fun showFromBackgroundPausePopupToGame(
        screenKey: String,
    ) {
        return showInterstitial(
            screenKey,
            InterstitialPlacement.FROM_BACKGROUND_PAUSE_POPUP_TO_GAME,
        )
    }

    /**
     * The popup-to-menu placements use the state kind with no params. Their readers must use
     * getFromBackgroundPausePopupToMenu or getFromPausePopupToMenu.
     */
    override suspend fun showFromBackgroundPausePopupToMenu(
        screenKey: String,
    ) {
        return showStateInterstitial(
            stateParams = parcelizeRepository.parcelizeNoParams(),
            screenKey = screenKey,
            placement = InterstitialPlacement.FROM_BACKGROUND_PAUSE_POPUP_TO_MENU,
        )
    }

    override suspend fun showFromContinuePopupToGame(
        screenKey: String,
    ) {
        return showInterstitial(
            screenKey,
            InterstitialPlacement.FROM_CONTINUE_POPUP_TO_GAME,
        )
    }

    override suspend fun showFromContinuePopupToMenu(
        screenKey: String,
    ) {
        return showInterstitial(
            screenKey,
            InterstitialPlacement.FROM_CONTINUE_POPUP_TO_MENU,
        )
    }

    /**
     * maxWaitTime is parcelized into the delayed params that the plugin receives. A local skip
     * reports through those same params.
     */
    override suspend fun showFromContinuePreviousPicturePopupToGame(
        screenKey: String,
        maxWaitTime: TimeOutSeconds,
    ) {
        return showDelayedInterstitial(
            delayedInterstitialParams = parcelizeRepository.parcelizeNoDelayedParams(maxWaitTime),
            screenKey = screenKey,
            interstitialPlacement = InterstitialPlacement.FROM_CONTINUE_PREVIOUS_POPUP_TO_GAME,
        )
    }

    override suspend fun showFromPausePopupToMenu(
        screenKey: String,
    ) {
        return showStateInterstitial(
            stateParams = parcelizeRepository.parcelizeNoParams(),
            screenKey = screenKey,
            placement = InterstitialPlacement.FROM_PAUSE_POPUP_TO_MENU,
        )
    }

    override suspend fun showGameAfterStart(
        screenKey: String,
    ) {
        return showInterstitial(
            screenKey,
            InterstitialPlacement.GAME_AFTER_START,
        )
    }

    override suspend fun showGameEnd(
        screenKey: String,
    ) {
        return showInterstitial(
            screenKey,
            InterstitialPlacement.GAME_END,
        )
    }

    override suspend fun showGameEndToGallery(
        screenKey: String,
    ) {
        return showInterstitial(
            screenKey,
            InterstitialPlacement.GAME_END_TO_GALLERY,
        )
    }

    override suspend fun showInGame(
        screenKey: String,
    ) {
        return showInterstitial(
            screenKey,
            InterstitialPlacement.IN_GAME,
        )
    }

    override suspend fun showInGameInterval(
        screenKey: String,
    ) {
        return showInterstitial(
            screenKey,
            InterstitialPlacement.IN_GAME_INTERVAL,
        )
    }

    /**
     * gameEndRewardBucketCount is wrapped in BucketsCount and parcelized together with the image
     * id. Readers of getLevelCompleteFlow therefore get both back with the outcome.
     */
    override suspend fun showLevelComplete(
        screenKey: String,
        imageId: ImageId,
        gameEndRewardBucketCount: Int,
    ) {
        return showStateInterstitial(
            stateParams = parcelizeRepository.parcelizeLevelCompleteImageId(
                imageId,
                BucketsCount(gameEndRewardBucketCount),
            ),
            screenKey = screenKey,
            placement = InterstitialPlacement.LEVEL_COMPLETE,
        )
    }

    /**
     * The postponed state is always parcelized with false and read through getLevelPostponedFlow.
     */
    override suspend fun showLevelPostponed(
        screenKey: String,
    ) {
        return showStateInterstitial(
            stateParams = parcelizeRepository.parcelizeLevelPostponed(false),
            screenKey = screenKey,
            placement = InterstitialPlacement.LEVEL_POSTPONED,
        )
    }

    /**
     * isRestart chooses between LEVEL_RESTART and LEVEL_START. getLevelStartFlow reads both, so a
     * reader need not know which one was used.
     */
    override suspend fun showLevelStart(
        screenKey: String,
        maxWaitTime: TimeOutSeconds,
        isRestart: Boolean,
    ) {
        return showDelayedInterstitial(
            delayedInterstitialParams = parcelizeRepository.parcelizeNoDelayedParams(maxWaitTime),
            screenKey = screenKey,
            interstitialPlacement = if (isRestart) {
                InterstitialPlacement.LEVEL_RESTART
            } else {
                InterstitialPlacement.LEVEL_START
            },
        )
    }

    override suspend fun showLevelStartFromBackgroundPause(
        screenKey: String,
        maxWaitTime: TimeOutSeconds,
    ) {
        return showDelayedInterstitial(
            delayedInterstitialParams = parcelizeRepository.parcelizeNoDelayedParams(maxWaitTime),
            screenKey = screenKey,
            interstitialPlacement = InterstitialPlacement.LEVEL_START_FROM_BACKGROUND_PAUSE,
        )
    }

    override suspend fun showLevelStartFromPause(
        screenKey: String,
        maxWaitTime: TimeOutSeconds,
    ) {
        return showDelayedInterstitial(
            delayedInterstitialParams = parcelizeRepository.parcelizeNoDelayedParams(maxWaitTime),
            screenKey = screenKey,
            interstitialPlacement = InterstitialPlacement.LEVEL_START_FROM_PAUSE,
        )
    }

    override suspend fun showPausePopupToGame(
        screenKey: String,
    ) {
        return showInterstitial(
            screenKey,
            InterstitialPlacement.FROM_PAUSE_POPUP_TO_GAME,
        )
    }

    /**
     * The caller chooses the placement, which getPictureCompleteToMenuFlow must read back with the
     * same value.
     */
    override suspend fun showPictureCompleteToMenu(
        screenKey: String,
        placement: InterstitialPlacement,
    ) {
        return showInterstitial(
            screenKey,
            placement,
        )
    }

    /**
     * Both overloads take the same state path. They differ only in which parcelize call builds the
     * params, so each must be read with the getter typed for that data.
     */
    override suspend fun showPictureCompletedOpened(
        screenKey: String,
        placement: InterstitialPlacement,
        clickedImageItem: IClickedImageItem,
        tabsSource: TabsSource,
        gameSource: GameSource,
    ) {
        return showStateInterstitial(
            stateParams = parcelizeRepository.parcelizePictureCompletedOpened(
                clickedImageItem,
                tabsSource,
                gameSource,
            ),
            screenKey = screenKey,
            placement = placement,
        )
    }

    override suspend fun showPictureCompletedOpened(
        screenKey: String,
        placement: InterstitialPlacement,
        args: CompletedScreenArgs,
    ) {
        return showStateInterstitial(
            stateParams = parcelizeRepository.parcelizeCompletedScreenArgs(args),
            screenKey = screenKey,
            placement = placement,
        )
    }

    /**
     * A list screen restored after the app continued opens its pictures again: the completed-picture
     * interstitial of its source (the placement the click interactor shows it at) is not shown again
     * for the old screen, so its placement's waiting readers get a local Skipped, as any local skip.
     */
    override suspend fun onPictureOpensAfterContinue(source: PictureOpenSource) {
        // The gallery and the new featured list share the gallery placement, so an emission from
        // either source reaches the same readers.
        val placement = when (source) {
            PictureOpenSource.MyCollection -> InterstitialPlacement.PICTURE_COMPLETED_OPENED_FROM_MY_COLLECTION
            PictureOpenSource.CategoryImages -> InterstitialPlacement.PICTURE_COMPLETED_OPENED_FROM_ONE_CATEGORY
            PictureOpenSource.CalendarDateOverview -> InterstitialPlacement.PICTURE_COMPLETED_OPENED_FROM_CALENDAR
            PictureOpenSource.GalleryImages,
            PictureOpenSource.NewFeaturedList -> InterstitialPlacement.PICTURE_COMPLETED_OPENED_FROM_GALLERY
        }
        // This is emitted on the result flow only, so it reaches readers built on getResultFlow
        // for this placement, such as getPictureCompleteToMenuFlow. State readers of the same
        // placement do not receive it. No checks or logging run here.
        resultSharedFlow.emit(placement to INativeInterstitialInteractor.Result.Skipped)
    }

    override suspend fun showSketchColoring(
        screenKey: String,
    ) {
        return showInterstitial(
            screenKey,
            InterstitialPlacement.SKETCH_COLORING,
        )
    }

    /**
     * The plugin loads the placement's interstitial so that it is ready when shown; baseline
     * profile launches show none and load none.
     */
    override suspend fun preload(placement: InterstitialPlacement) {
        // The baseline check comes first, so the native interactor is never asked to load during
        // such launches.
        if (isBaselineProfileLaunch.value) return
        nativeInterstitialInteractor.preload(placement)
    }

    /**
     * The game start popup's interstitial is its level start placement: a restored popup only
     * awaits the result again; otherwise the popup gets the show action when the placement may show.
     */
    override suspend fun loadInterstitial(isRestored: Boolean, events: GameStartInterstitialEvents) {
        // A restored popup gets neither a load nor a show. Its outcome is read through
        // awaitInterstitialResult with isRestored true.
        if (isRestored) {
            events.onInterstitialRestored()
            return
        }
        events.onInterstitialLoading()
        // This uses isPossibleToShow, which neither logs nor emits, so a refused placement only
        // triggers onInterstitialNotAllowed. The lambda given to onInterstitialReady calls
        // showInterstitial, so all checks run again when the popup invokes it.
        if (isPossibleToShow(InterstitialPlacement.LEVEL_START)) {
            events.onInterstitialReady { showInterstitial(GameStartPopupScreen.KEY.value, InterstitialPlacement.LEVEL_START) }
        } else {
            events.onInterstitialNotAllowed()
        }
    }

    override suspend fun awaitInterstitialResult(isRestored: Boolean): InterstitialShowResult {
        // This reads the plain result flow for LEVEL_START under the popup's key, not the delayed
        // flow that getLevelStartFlow uses. first() suspends until one value arrives, then stops
        // collecting both sources.
        val result = getResultFlow(GameStartPopupScreen.KEY.value, InterstitialPlacement.LEVEL_START, isRestored).first()
        // Any result other than Skipped counts as shown, whichever source produced it.
        return InterstitialShowResult(result != INativeInterstitialInteractor.Result.Skipped)
    }

    /** A restored ad break had its interstitial loaded when it was first opened. */
    override suspend fun preloadAdBreakInterstitial(type: AdBreakInterstitialType, restored: Boolean) {
        // An ad break that was not restored preloads the placement mapped from its type.
        if (!restored) preload(type.placement())
    }

    override suspend fun showAdBreakInterstitial(type: AdBreakInterstitialType) {
        // The ad break shows under AdBreakScreen's key, so its readers must collect with that same
        // key.
        showInterstitial(AdBreakScreen.KEY.value, type.placement())
    }

    /**
     * Only the two ad break types are mapped, each to its in-game placement.
     * isPossibleToShowInGame and isPossibleToShowInGameInterval check those same placements.
     */
    private fun AdBreakInterstitialType.placement(): InterstitialPlacement = when (this) {
        AdBreakInterstitialType.InGame -> InterstitialPlacement.IN_GAME
        AdBreakInterstitialType.InGameInterval -> InterstitialPlacement.IN_GAME_INTERVAL
    }
}
