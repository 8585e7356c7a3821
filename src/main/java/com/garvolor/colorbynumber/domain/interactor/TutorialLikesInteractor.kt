/*
 * Tracks a likes tutorial: it decides whether the tutorial may be offered, keeps its state in the
 * statistics repository and reports its start and end through the tutorial API. The screen drives
 * it through the opening, opened and closed callbacks, which toggle an active flag. While that
 * flag is set, favorite and long-tap events are forwarded as tutorial actions. The stored state
 * moves from None to Started when the tutorial starts. It moves to Completed when the tutorial is
 * skipped or completed, when it is found still Started at splash, or when an image is favorited
 * before any tutorial. Only the None state lets the tutorial be offered.
 */
package com.garvolor.colorbynumber.domain.interactor

import com.garvolor.colorbynumber.domain.model.analytics.DefaultParam
import com.garvolor.vbplugin.domain.core.apis.ICoreGameApi
import com.garvolor.vbplugin.domain.core.apis.ICoreTutorialApi
import com.garvolor.colorbynumber.domain.model.RectF
import com.garvolor.colorbynumber.domain.model.TutorialLikesState
import com.garvolor.colorbynumber.domain.model.analytics.param.AnalyticsTutorialStepName
import com.garvolor.colorbynumber.domain.model.analytics.param.AnalyticsTutorialStepStatus
import com.garvolor.logger.Logger
import com.garvolor.colorbynumber.domain.interactor.ITutorialLikesInteractor
import com.garvolor.colorbynumber.domain.interactor.TutorialAction
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import com.garvolor.logger.logError as asError
import com.garvolor.colorbynumber.domain.repository.IRemoteConfigRepository
import com.garvolor.colorbynumber.domain.repository.IStatisticsRepository
import com.garvolor.colorbynumber.domain.interactor.store.IGalleryInteractor
import com.garvolor.common.time.TimeOutSeconds
import com.garvolor.vbplugin.domain.core.apis.TutorialStepName
import com.garvolor.colorbynumber.domain.utils.ITransactionExecutor

class TutorialLikesInteractor @Inject constructor(
    private val statisticsRepository: IStatisticsRepository,
    private val remoteConfigRepository: IRemoteConfigRepository,
    private val coreGameApi: ICoreGameApi,
    private val galleryInteractor: IGalleryInteractor,
    private val coreTutorialApi: ICoreTutorialApi,
    private val transactionExecutor: ITransactionExecutor
) : ITutorialLikesInteractor {

    /**
     * Set only by the onTutorialLike callbacks below; it gates action emission and the early
     * returns in canShowTutorialLikes and doBeforeSplashClosed.
     */
    override val isTutorialActiveFlow = MutableStateFlow(false)
    /**
     * With no replay or buffer, emit suspends until every current collector has taken the action,
     * and the action is dropped when there is no collector.
     */
    override val tutorialActionsFlow = MutableSharedFlow<TutorialAction>()

    /**
     * Latest on-screen bounds of the first gallery image, or null when unknown; as a state flow it
     * keeps only the last value.
     */
    override val galleryFirstImageInListPositionFlow = MutableStateFlow<RectF?>(null)

    override suspend fun onTutorialStarted() {
        startTutorialLikes()
    }

    override suspend fun onTutorialSkipped(spentTime: TimeOutSeconds) {
        reportTutorialStep(AnalyticsTutorialStepStatus.Skipped, spentTime)
    }

    override suspend fun onTutorialCompleted(spentTime: TimeOutSeconds) {
        reportTutorialStep(AnalyticsTutorialStepStatus.Completed, spentTime)
    }

    override fun onGalleryFirstImageInListPositionChanged(rectF: RectF?) {
        galleryFirstImageInListPositionFlow.value = rectF
    }

    /**
     * Favoriting outside any tutorial marks the tutorial Completed, so canShowTutorialLikes, which
     * needs None, never offers it afterwards; a failed write is only logged.
     */
    override suspend fun onImageAddedToFavorite() {
        if (isTutorialActiveFlow.value) {
            tutorialActionsFlow.emit(TutorialAction.ImageAddedToFavorite)
        }

        when (statisticsRepository.getCurrentCached().tutorialLikesState) {
            TutorialLikesState.Started,
            TutorialLikesState.Completed -> {
                // nothing to do
            }
            TutorialLikesState.None -> {
                statisticsRepository.setTutorialLikesState(TutorialLikesState.Completed)
                    .onFailure { it.asError(Logger) }
            }
        }
    }

    override suspend fun onGalleryLongTapModeEnabled() {
        if (isTutorialActiveFlow.value) {
            tutorialActionsFlow.emit(TutorialAction.GalleryImageLongTapModeEnabled)
        }
    }

    override suspend fun canShowTutorialLikes(): Boolean {
        var isEnoughLaunchCount = false
        // A tutorial that is already active is never offered a second time.
        if (isTutorialActiveFlow.value) {
            // tutorial is already active
            return isEnoughLaunchCount
        }
        // offered once the configured number of games has been started (none configured: never)
        val gameStarts = remoteConfigRepository.getCurrent().tutorialLikesGameStarts.value
        // Example: with gameStarts 3, a count of 2 returns false and a count of 3 goes on to the
        // state check.
        if (gameStarts <= 0 || statisticsRepository.getCurrentCached().gameSceneOpenedCount < gameStarts) {
            return isEnoughLaunchCount
        }

        // a failure of the call itself or of the executor's own result counts as false
        val isFirstPickChosen = runCatching {
            // The state is read inside the executor's transaction, and only None lets the check
            // continue.
            transactionExecutor.execute {
                statisticsRepository.getCurrentCached().tutorialLikesState == TutorialLikesState.None
            }
        }.getOrNull()?.getOrNull() ?: false
        if (isFirstPickChosen) {
            // Waits for the first gallery emission; a failed result gives null and so a false
            // answer.
            val galleryData = galleryInteractor.galleryFlow.first().getOrNull()

            // True only if at least one category holds an image, so the tutorial has something to
            // point at.
            isEnoughLaunchCount = galleryData?.categories?.any { it.images.isNotEmpty() } == true &&
                    galleryData != null
        }
        return isEnoughLaunchCount
    }

    /**
     * On launch, a Started state while no tutorial is active is reported as skipped with the
     * stored spent time, which also moves the state to Completed.
     */
    override suspend fun doBeforeSplashClosed() {
        if (isTutorialActiveFlow.value) {
            return
        }

        val statistics = statisticsRepository.getCurrentCached()
        when (statistics.tutorialLikesState) {
            TutorialLikesState.None,
            TutorialLikesState.Completed -> {
                // Nothing to do
            }
            TutorialLikesState.Started -> {
                reportTutorialStep(AnalyticsTutorialStepStatus.Skipped, statistics.tutorialLikesSpentTime)
            }
        }
    }

    /**
     * Opening and opened both mark the tutorial active, so actions pass through from whichever
     * comes first.
     */
    override fun onTutorialLikeOpening() {
        isTutorialActiveFlow.value = true
    }

    override fun onTutorialLikeOpened() {
        isTutorialActiveFlow.value = true
    }

    override fun onTutorialLikeClosed() {
        isTutorialActiveFlow.value = false
    }

    private suspend fun startTutorialLikes() {
        // A failed state write is logged, and the start is still reported.
        statisticsRepository.setTutorialLikesState(TutorialLikesState.Started)
            .onFailure { it.asError(Logger) }

        coreTutorialApi.reportStepStarted(
            stepName = TutorialStepName(AnalyticsTutorialStepName.Like.rawValue),
            additionalParams = setOf(DefaultParam.Source_Screen),
        )
    }

    private suspend fun reportTutorialStep(
        status: AnalyticsTutorialStepStatus,
        spentTime: TimeOutSeconds
    ) {
        // Skipped and completed both store Completed; only completionSuccess tells them apart.
        val completed = status == AnalyticsTutorialStepStatus.Completed

        statisticsRepository.setTutorialLikesState(TutorialLikesState.Completed)
            .onFailure { it.asError(Logger) }

        coreTutorialApi.reportStepCompleted(
            stepName = TutorialStepName(AnalyticsTutorialStepName.Like.rawValue),
            completionSuccess = completed,
            time = spentTime.milliseconds,
            additionalParams = setOf(DefaultParam.Source_Screen),
        )
    }
}
