package com.garvolor.colorbynumber.domain.interactor.tutorial_likes

import com.garvolor.colorbynumber.domain.core.IFragmentInteractorParams
import com.garvolor.colorbynumber.domain.core.IFragmentLifecycle
import com.garvolor.colorbynumber.domain.interactor.ITutorialLikesInteractor
import com.garvolor.colorbynumber.domain.interactor.TutorialAction
import com.garvolor.colorbynumber.domain.repository.IStatisticsRepository
import com.garvolor.common.coroutines.IDispatchers
import com.garvolor.common.mvvm.base.interactor.State
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import com.garvolor.common.time.TimeOutMillis
import com.garvolor.common.time.TimeOutSeconds

class TutorialLikesFragmentInteractor
@Inject
constructor(
	private val dispatchers: IDispatchers,
	private val state: State<ITutorialLikesFragmentState>,
	private val router: ITutorialLikesFragmentRouter,
	private val params: IFragmentInteractorParams,
	private val fragmentLifecycle: IFragmentLifecycle,
	fragmentAnalyticsInteractor: ITutorialLikesFragmentAnalyticsInteractor,
	private val tutorialLikesInteractor: ITutorialLikesInteractor,
	private val statisticsRepository: IStatisticsRepository
): ITutorialLikesFragmentInteractor {

	// replay = 1 lets a collector that subscribes late still receive the latest screen event.
	override val screenStateFlow =
		MutableSharedFlow<TutorialLikesFragmentScreenEvent>(replay = 1)
	private val eventFlow =
		MutableSharedFlow<ITutorialLikesFragmentState>(replay = 1)

	// Seconds the tutorial has been on screen (resumed) since it opened.
	@Volatile
	private var spentTime = TimeOutSeconds.zero

	// The close is reported before the router leaves the screen.
	private suspend fun closeScreen() {
		tutorialLikesInteractor.onTutorialLikeClosed()
		router.closeTutorialLikes()
	}

	override fun init(restored: Boolean) {
		// Runs synchronously, so the open is recorded before any of the coroutines below start.
		tutorialLikesInteractor.onTutorialLikeOpened()

		// Read on the calling thread before launching, so syncInnerState gets the value present at
		// init rather than a later one.
		val innerState = state.get().innerState
		params.coroutineScope.launch(dispatchers.computation) {
			syncInnerState(innerState)
		}
		params.coroutineScope.launch(dispatchers.computation) {
			observeState()
		}
		// Uses the scope's own dispatcher, unlike the other launches, which run on computation.
		params.coroutineScope.launch { handleEvents() }
		params.coroutineScope.launch(dispatchers.computation) { trackStatistics() }
	}

	// Back press is ignored on this screen
	override fun onBackPressed() {}

	override fun onDestroyView() {
		// main.immediate runs the cleanup without redispatching when already on the main thread.
		params.coroutineScope.launch(dispatchers.main.immediate) { clearOnDestroyView() }
	}

	override fun onTutorialSkip() {
		params.coroutineScope.launch { closeScreen() }
	}

	companion object {
		val showMessageTimeOut = TimeOutMillis(250)
		val longPressTimeOut = TimeOutSeconds(2)
	}

	// A new tutorial records its start (stored Started, the step reported), then the saved stage
	// goes to the screen.
	private suspend fun syncInnerState(innerState: TutorialLikesState) {
		if (innerState == TutorialLikesState.Initial) {
			tutorialLikesInteractor.onTutorialStarted()
			updateInnerState(TutorialLikesState.LongTap)
		} else {
			eventFlow.emit(state.get())
		}
	}

	// Each stage is drawn over the gallery's first picture, as the gallery reports it.
	private suspend fun observeState() {
		combine(eventFlow, tutorialLikesInteractor.galleryFirstImageInListPositionFlow) { snapshot, area ->
			TutorialLikesFragmentScreenEvent(snapshot.innerState, area?.copy())
		}.collect { screenStateFlow.emit(it) }
	}

	// The gallery's long-tap mode turns the finger into the message (after a short pause); a
	// picture added to the favourites completes the tutorial and closes it.
	private suspend fun handleEvents() {
		tutorialLikesInteractor.tutorialActionsFlow.collect { action ->
			when (action) {
				TutorialAction.GalleryImageLongTapModeEnabled -> {
					if (state.get().innerState == TutorialLikesState.LongTap) {
						delay(showMessageTimeOut.value)
						updateInnerState(TutorialLikesState.Favorite)
					}
				}
				TutorialAction.ImageAddedToFavorite -> {
					if (state.get().innerState != TutorialLikesState.Completed) {
						updateInnerState(TutorialLikesState.Completed)
						tutorialLikesInteractor.onTutorialCompleted(spentTime)
						closeScreen()
					}
				}
			}
		}
	}

	// Counts the seconds the screen is resumed and stores them, so a tutorial left unfinished is
	// reported at the next start with its time.
	private suspend fun trackStatistics() {
		fragmentLifecycle.resumedStateFlow.collectLatest { resumed ->
			while (resumed) {
				delay(MILLIS_IN_SECOND)
				spentTime += TimeOutSeconds(1)
				statisticsRepository.setTutorialLikesSpentTime(spentTime)
			}
		}
	}

	// The view gone, the tutorial no longer shows: the gallery's menus show all their buttons again
	// (also when another route removed the screen without its close).
	private fun clearOnDestroyView() {
		tutorialLikesInteractor.onTutorialLikeClosed()
	}

	// Stores the stage in the screen state, then hands the new snapshot on.
	private suspend fun updateInnerState(innerState: TutorialLikesState) {
		state.update { it.copyInner(innerState) }
		eventFlow.emit(state.get())
	}
}

private const val MILLIS_IN_SECOND = 1000L

