/*
 * For each interstitial placement there is a get…Flow that publishes the native plugin's result
 * for a screen and a suspend show… for that placement, and both take the same screenKey, so a
 * screen can collect the flow under the key it shows with; every flow also takes a restored flag.
 * Flows wrapped in IState carry data beside the result, and the payload types sit next to extra
 * arguments of the matching show, such as a completed image id or completed-screen args. Outside
 * these pairs are the two in-game checks, preload, the game start popup's load and await, and the
 * ad break calls.
 */
package com.garvolor.colorbynumber.domain.interactor

import com.garvolor.colorbynumber.domain.model.AdBreakInterstitialType
import com.garvolor.colorbynumber.domain.model.GameSource
import com.garvolor.colorbynumber.domain.model.IClickedImageItem
import com.garvolor.colorbynumber.domain.model.TabsSource
import com.garvolor.colorbynumber.domain.model.args.CompletedScreenArgs
import com.garvolor.common.time.TimeOutSeconds
import com.garvolor.vbplugin.domain.android.PluginDomainApi.INativeInterstitialInteractor
import com.garvolor.colorbynumber.domain.model.InterstitialPlacement
import kotlinx.coroutines.flow.Flow
import com.garvolor.colorbynumber.domain.model.IState
import com.garvolor.colorbynumber.domain.model.ImageId
import com.garvolor.colorbynumber.domain.model.parcelize.ILevelCompleteImageId
import com.garvolor.colorbynumber.domain.model.parcelize.ILevelPostponed
import com.garvolor.colorbynumber.domain.model.parcelize.ICompletedScreenArgsParcelable
import com.garvolor.colorbynumber.domain.model.parcelize.IPictureCompletedOpenedData
import com.garvolor.colorbynumber.data.repository.parcelize.data_source.ParcelizeDataSource.PictureCompletedOpenedData

/**
 * Shows the interstitials at their placements and publishes their results.
 */
interface IInterstitialInteractor {
    fun getFromBackgroundPausePopupToGameFlow(
        screenKey: String,
        restored: Boolean,
    ): Flow<INativeInterstitialInteractor.Result>

    /**
     * One of two flows wrapped in IState with a star-projected payload, the other being
     * getFromPausePopupToMenu, so collectors read the result from the state and cannot rely on the
     * payload's type.
     */
    fun getFromBackgroundPausePopupToMenu(
        screenKey: String,
        restored: Boolean,
    ): Flow<IState<INativeInterstitialInteractor.Result, *>>

    fun getFromContinuePopupToGameFlow(
        screenKey: String,
        restored: Boolean,
    ): Flow<INativeInterstitialInteractor.Result>

    fun getFromContinuePopupToMenuFlow(
        screenKey: String,
        restored: Boolean,
    ): Flow<INativeInterstitialInteractor.Result>

    fun getFromContinuePreviousPicturePopupToGameFlow(
        screenKey: String,
        restored: Boolean,
    ): Flow<INativeInterstitialInteractor.Result>

    fun getFromPausePopupToMenu(
        screenKey: String,
        restored: Boolean,
    ): Flow<IState<INativeInterstitialInteractor.Result, *>>

    fun getGameAfterStartFlow(
        screenKey: String,
        restored: Boolean,
    ): Flow<INativeInterstitialInteractor.Result>

    fun getGameEndFlow(
        screenKey: String,
        restored: Boolean,
    ): Flow<INativeInterstitialInteractor.Result>

    fun getGameEndToGalleryFlow(
        screenKey: String,
        restored: Boolean,
    ): Flow<INativeInterstitialInteractor.Result>

    fun getInGameFlow(
        screenKey: String,
        restored: Boolean,
    ): Flow<INativeInterstitialInteractor.Result>

    fun getInGameIntervalFlow(
        screenKey: String,
        restored: Boolean,
    ): Flow<INativeInterstitialInteractor.Result>

    /**
     * The state's payload is an ILevelCompleteImageId, which sits beside the imageId and
     * gameEndRewardBucketCount that showLevelComplete takes.
     */
    fun getLevelCompleteFlow(
        screenKey: String,
        restored: Boolean,
    ): Flow<IState<INativeInterstitialInteractor.Result, ILevelCompleteImageId>>

    /**
     * Carries an ILevelPostponed payload even though showLevelPostponed takes only the screen key.
     */
    fun getLevelPostponedFlow(
        screenKey: String,
        restored: Boolean,
    ): Flow<IState<INativeInterstitialInteractor.Result, ILevelPostponed>>

    fun getLevelStartFlow(
        screenKey: String,
        restored: Boolean,
    ): Flow<INativeInterstitialInteractor.Result>

    fun getLevelStartFromBackgroundPauseFlow(
        screenKey: String,
        restored: Boolean,
    ): Flow<INativeInterstitialInteractor.Result>

    fun getLevelStartFromPauseFlow(
        screenKey: String,
        restored: Boolean,
    ): Flow<INativeInterstitialInteractor.Result>

    fun getPausePopupToGameFlow(
        screenKey: String,
        restored: Boolean,
    ): Flow<INativeInterstitialInteractor.Result>

    /**
     * Unlike the flows above it, this one and the two picture-completed flows also take an
     * InterstitialPlacement, matching the placement argument of their show calls, so one method
     * covers more than one placement.
     */
    fun getPictureCompleteToMenuFlow(
        screenKey: String,
        placement: InterstitialPlacement,
        restored: Boolean,
    ): Flow<INativeInterstitialInteractor.Result>

    fun getPictureCompletedOpenedFlow(
        screenKey: String,
        placement: InterstitialPlacement,
        restored: Boolean,
    ): Flow<IState<INativeInterstitialInteractor.Result, ICompletedScreenArgsParcelable>>

    /**
     * Same arguments as getPictureCompletedOpenedFlow, but the payload is the data layer's
     * PictureCompletedOpenedData rather than the domain's ICompletedScreenArgsParcelable.
     */
    fun getPictureCompletedOpenedFlowOld(
        screenKey: String,
        placement: InterstitialPlacement,
        restored: Boolean,
    ): Flow<IState<INativeInterstitialInteractor.Result, PictureCompletedOpenedData>>

    fun getSketchColoringFlow(
        screenKey: String,
        restored: Boolean,
    ): Flow<INativeInterstitialInteractor.Result>

    /**
     * Only the two in-game placements have a suspending availability check here; the other
     * placements have none in this interface.
     */
    suspend fun isPossibleToShowInGame(): Boolean

    suspend fun isPossibleToShowInGameInterval(): Boolean

    suspend fun showFromBackgroundPausePopupToGame(
        screenKey: String,
    )

    suspend fun showFromBackgroundPausePopupToMenu(
        screenKey: String,
    )

    suspend fun showFromContinuePopupToGame(
        screenKey: String,
    )

    suspend fun showFromContinuePopupToMenu(
        screenKey: String,
    )

    /**
     * One of four show calls bounded by a maxWaitTime, the others being the three level start
     * shows.
     */
    suspend fun showFromContinuePreviousPicturePopupToGame(
        screenKey: String,
        maxWaitTime: TimeOutSeconds,
    )

    suspend fun showFromPausePopupToMenu(
        screenKey: String,
    )

    suspend fun showGameAfterStart(
        screenKey: String,
    )

    suspend fun showGameEnd(
        screenKey: String,
    )

    suspend fun showGameEndToGallery(
        screenKey: String,
    )

    suspend fun showInGame(
        screenKey: String,
    )

    suspend fun showInGameInterval(
        screenKey: String,
    )

    suspend fun showLevelComplete(
        screenKey: String,
        imageId: ImageId,
        gameEndRewardBucketCount: Int,
    )

    suspend fun showLevelPostponed(
        screenKey: String,
    )

    /**
     * The only show with an isRestart flag, alongside its maxWaitTime.
     */
    suspend fun showLevelStart(
        screenKey: String,
        maxWaitTime: TimeOutSeconds,
        isRestart: Boolean,
    )

    suspend fun showLevelStartFromBackgroundPause(
        screenKey: String,
        maxWaitTime: TimeOutSeconds,
    )

    suspend fun showLevelStartFromPause(
        screenKey: String,
        maxWaitTime: TimeOutSeconds,
    )

    suspend fun showPausePopupToGame(
        screenKey: String,
    )

    suspend fun showPictureCompleteToMenu(
        screenKey: String,
        placement: InterstitialPlacement,
    )

    /**
     * First of two overloads: this one takes the clicked image item with its tab and game sources,
     * the other a ready CompletedScreenArgs; both take the same screen key and placement.
     */
    suspend fun showPictureCompletedOpened(
        screenKey: String,
        placement: InterstitialPlacement,
        clickedImageItem: IClickedImageItem,
        tabsSource: TabsSource,
        gameSource: GameSource,
    )

    suspend fun showPictureCompletedOpened(
        screenKey: String,
        placement: InterstitialPlacement,
        args: CompletedScreenArgs,
    )

    suspend fun showSketchColoring(
        screenKey: String,
    )

    suspend fun onPictureOpensAfterContinue(source: PictureOpenSource)

    /** Has the interstitial of [placement] loaded ahead of its show. */
    suspend fun preload(placement: InterstitialPlacement)

    /**
     * Loads the game start popup's interstitial and reports to [events] how it stands (loading,
     * not allowed, ready with its show action, or restored).
     */
    suspend fun loadInterstitial(isRestored: Boolean, events: GameStartInterstitialEvents)

    /** Waits for the result of the game start popup's interstitial. */
    suspend fun awaitInterstitialResult(isRestored: Boolean): InterstitialShowResult

    /** Has the ad break's interstitial (the in-game placement of [type]) loaded ahead of its show. */
    suspend fun preloadAdBreakInterstitial(type: AdBreakInterstitialType, restored: Boolean)

    /** Shows the ad break's interstitial at the in-game placement of [type]. */
    suspend fun showAdBreakInterstitial(type: AdBreakInterstitialType)
}
